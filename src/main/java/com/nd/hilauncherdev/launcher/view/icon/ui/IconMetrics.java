/*
 * Reads icon and text dimensions from app resources once and converts a set of fixed dip spacings
 * to pixels, so drawing code can share them through IconSizeCache.getMetrics. The title paint is
 * white, antialiased and sized from a resource, with its line height floored at
 * LauncherState.minFontHeight. defaultPaint starts bare and gets the app-name font size later from
 * IconSizeCache.recalculateLayouts.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;

/**
 * 自定义的图标，或者说桌面图标尺寸
 *
 */
public class IconMetrics {
    final IconSizeCache owner;
    /**
     * 默认图标带标签情况下的空隙，包括图标与上边距，图标与标签的，标签与基线的，
     */
    public int minPadding;
    /*
     * 图标的名字字号
     */
    public int textSize;
    public int textPadding;
    /*
     * 源自 R.dimen.app_icon_bigsize
     */
    public int bigIconSize;

    /*
     * 源自 R.dimen.app_background_size
     */
    public int backgroundSize;

    /*
     * 源自 R.dimen.app_icon_size
     */
    public int iconSize;

    public RectF iconRectF;

    public int themeTextColor;

    public int dimmedTextColor;

    public Paint titlePaint;
    /*
     * 标题画笔的字体高度
     */
    public int titleFontHeight;

    public Paint defaultPaint;

    public int badgeRadius;
    public int badgeInset;
    public int strokeWidth;
    public int shadowOffset;
    public int dotOffset;
    public int dotInset;
    public int hairlineWidth;

    /**
     * Colors come from LauncherSettings at construction, and IconSizeCache builds this object only
     * once, so a later font color change is not reflected in these fields.
     */
    public IconMetrics(final IconSizeCache owner, Context context) {
        this.owner = owner;
        iconRectF = new RectF();
        iconSize = context.getResources().getDimensionPixelSize(
                R.dimen.app_icon_size);
        backgroundSize = context.getResources().getDimensionPixelSize(
                R.dimen.app_background_size);
        bigIconSize = context.getResources().getDimensionPixelSize(
                R.dimen.app_icon_bigsize);
        minPadding = context.getResources().getDimensionPixelSize(
                R.dimen.min_padding);
        textPadding = context.getResources().getDimensionPixelSize(
                R.dimen.text_drawpadding);
        textSize = context.getResources().getDimensionPixelSize(
                R.dimen.text_size);
        themeTextColor = LauncherSettings.getInstance()
                .getFontAppColor();
        // Alpha 155 out of 255, about 61% opaque, applied over the app font color.
        dimmedTextColor = ColorUtil.setAlpha(155,
                themeTextColor);
        titlePaint = new Paint();
        titlePaint
                .setTextSize(context
                        .getResources()
                        .getDimensionPixelSize(
                                R.dimen.frame_viewpager_tab_textsize));
        titlePaint.setColor(Color.WHITE);
        titlePaint.setAntiAlias(true);

        // getFontMetricsInt(null) returns the font's recommended line spacing; the floor keeps a
        // very small text size from producing a title row shorter than minFontHeight.
        int fontHeight = titlePaint.getFontMetricsInt(null);
        if(fontHeight < LauncherState.minFontHeight){
            fontHeight = LauncherState.minFontHeight;
        }
        titleFontHeight = fontHeight;

        defaultPaint = new Paint();

        // Fixed dip sizes converted once to pixels for this screen.
        badgeRadius = ScreenUtils.dipToPx(context, 20.0f);
        badgeInset = ScreenUtils.dipToPx(context, 5.0f);
        strokeWidth = ScreenUtils.dipToPx(context, 1.0f);
        shadowOffset = ScreenUtils.dipToPx(context, 3.0f);
        dotOffset = ScreenUtils.dipToPx(context, 3.0f);
        dotInset = ScreenUtils.dipToPx(context, 4.0f);
        hairlineWidth = ScreenUtils.dipToPx(context, 1.0f);

    }
}
