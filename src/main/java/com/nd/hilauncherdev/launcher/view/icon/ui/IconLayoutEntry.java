/*
 * Holds the drawing regions of one cell size; IconSizeCache.recalculateLayouts fills iconBounds,
 * backgroundBounds, frameBounds, highlightRegion and innerRegion.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

/**
 * 代表了一块尺寸区域，描述可画区域，用于绘制图标一类
 *
 */
public class IconLayoutEntry {
    public IconRegion overlayRegion;
    public IconRegion shadowRegion;
    public IconRegion iconBounds;
    public IconRegion backgroundBounds;
    public IconRegion frameBounds;
    public IconRegion highlightRegion;
    public IconRegion innerRegion;
}
