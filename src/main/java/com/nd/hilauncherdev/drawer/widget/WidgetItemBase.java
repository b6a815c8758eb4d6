/*
 * Base for drawer and shop widget entries: it adds category, widget type, size spec, icon and
 * title to ItemInfo and exposes the inherited spanX and spanY. As a SlidingItem it always reports
 * position 0, ignores position updates and is never a folder.
 */
package com.nd.hilauncherdev.drawer.widget;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

/**
 * 部件基础类
 */
public class WidgetItemBase extends ItemInfo implements SlidingItem {

    /**
     * 部件分类
     */
    protected int category;
    /**
     * 部件类型
     */
    protected int widgetType;
    /**
     * 大小的定义，以此区分同一部部件的样式
     */
    protected String sizeSpec;
    /**
     * 部件图标
     */
    protected Drawable icon;
    /**
     * 部件名称
     */
    protected String title = "";

    /**
     * Fixed at 0, because setPosition stores nothing.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public boolean isFolder() {
        return false;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * spanX and spanY are inherited from ItemInfo; these accessors let drawer code read and set
     * them.
     */
    public int getSpanX() {
        return spanX;
    }

    public void setSpanX(int spanX) {
        this.spanX = spanX;
    }

    public void setSizeSpec(String sizeSpec) {
        this.sizeSpec = sizeSpec;
    }


    public String getTitle() {
        return title;
    }

    public void setSpanY(int spanY) {
        this.spanY = spanY;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public int getSpanY() {
        return spanY;
    }

    public String getSizeSpec() {
        return sizeSpec;
    }

    public int getWidgetType() {
        return this.widgetType;
    }

    public int getCategory() {
        return category;
    }
}
