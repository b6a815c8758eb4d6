/*
 * LauncherIconData variant whose layout can leave out the label height. initStyle either hands
 * over to loadStyle or builds the regions with zero text height, without caching them or setting
 * the inner region. Its rect and offset getters pick backgroundBounds where the base class picks
 * frameBounds for launcher icons, and it never puts a gap before the label.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;

/**
 * 可不预留文本高度的图标数据
 */
public class LightLauncherIconData extends LauncherIconData {

    public LightLauncherIconData(Context context) {
        super(context);
    }

    @Override
    public Rect getIconRect(IconDecorationState state) {
        if (styleReady) {
            if (LauncherState.isOverlayMode() && state.isOverlayEnabled()) {
                if (!state.isShadowed()) return iconStyle.overlayRegion.bounds;
                else return iconStyle.shadowRegion.bounds;
            }

            if (state.isLauncherIconsEnabled()) {
                return iconStyle.backgroundBounds.bounds;
            }

            if (LauncherSettings.getInstance().getAppIconSizeType() == 1) {
                return iconStyle.backgroundBounds.bounds;
            } else if (LauncherSettings.getInstance().getAppIconSizeType() == 0) {
                return iconStyle.iconBounds.bounds;
            } else {
                return iconStyle.iconBounds.bounds;
            }
        }
        return new Rect();
    }

    /**
     * 加载大小
     *
     * @param width
     * @param height
     */
    public void initStyle(int width, int height, boolean initIconHeight) {
        if (initIconHeight) {
            super.loadStyle(width, height);
            return;
        }
        // A new entry is built on each call and is not put in IconSizeCache, so it never replaces
        // the cached entry that full-height views of the same size reuse.
        iconStyle = new IconLayoutEntry();

        // With zero text height each region reserves only the icon and its padding, for example 48
        // + 4 + 4 = 56; textHeight itself also stays 0.
        textHeight = 0;
        int currentSize = styleSet.iconSize;
        int currentPadding = styleSet.minPadding;
        int currentHeight = currentSize + currentPadding + currentPadding + textHeight;
        iconStyle.iconBounds = IconSizeCache.computeScaledRegion(width, height, currentSize, currentHeight,
                styleSet.iconSize);

        currentSize = styleSet.bigIconSize;
        currentPadding = styleSet.minPadding;
        currentHeight = currentSize + currentPadding + currentPadding + textHeight;
        iconStyle.backgroundBounds = IconSizeCache.computeScaledRegion(width, height, currentSize, currentHeight,
                styleSet.bigIconSize);

        currentSize = styleSet.backgroundSize;
        currentPadding = styleSet.minPadding;
        currentHeight = currentSize + currentPadding + currentPadding + textHeight;
        iconStyle.frameBounds = IconSizeCache.computeScaledRegion(width, height, currentSize, currentHeight,
                styleSet.backgroundSize);

        // innerRegion is not set on this path, unlike in loadStyle.
        iconStyle.highlightRegion = new IconRegion();
        iconStyle.highlightRegion.bounds = IconSizeCache.scaleRectAround(iconStyle.frameBounds.bounds, 1.25f);

        iconStyle.overlayRegion = IconSizeCache.createSquareRegion(width, height, false);

        iconStyle.shadowRegion = IconSizeCache.createSquareRegion(width, height, true);

        // The label paint size is not refreshed here, unlike in loadStyle.
        this.width = width;
        styleReady = true;
    }


    @Override
    public Rect getTextRect(IconDecorationState state) {
        if (styleReady) {
            if (LauncherState.isOverlayMode() && state.isOverlayEnabled()) {
                if (!state.isShadowed()) return iconStyle.overlayRegion.bounds;
                else return iconStyle.shadowRegion.bounds;
            }

            if (state.isLauncherIconsEnabled()) {
                return iconStyle.backgroundBounds.bounds;
            }

            if (LauncherSettings.getInstance().getAppIconSizeType() == 1) {
                return iconStyle.backgroundBounds.bounds;
            } else if (LauncherSettings.getInstance().getAppIconSizeType() == 0) {
                return iconStyle.iconBounds.bounds;
            } else {
                return iconStyle.iconBounds.bounds;
            }
        }
        return new Rect();
    }

    @Override
    public float getTextOffset(IconDecorationState state) {
        if (LauncherState.isOverlayMode() && state.isOverlayEnabled()) {
            if (!state.isShadowed()) return iconStyle.overlayRegion.scale;
            else return iconStyle.shadowRegion.scale;
        }

        if (state.isLauncherIconsEnabled()) {
            return iconStyle.backgroundBounds.scale;
        }

        if (LauncherSettings.getInstance().getAppIconSizeType() == 1) {
            return iconStyle.backgroundBounds.scale;
        } else if (LauncherSettings.getInstance().getAppIconSizeType() == 0) {
            return iconStyle.iconBounds.scale;
        } else {
            return iconStyle.iconBounds.scale;
        }
    }

    @Override
    public int getLabelGap(IconDecorationState state) {
        return 0;
    }
}
