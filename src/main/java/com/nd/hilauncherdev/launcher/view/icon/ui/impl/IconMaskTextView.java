package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * The shortcut icon of the workspace and live folders: the layered icon with its label, plus what
 * the item's icon behavior marks and draws over it.
 */
public class IconMaskTextView extends LauncherIconView {

    /**
     * Reload attempts made while the bitmap is null; reset once a bitmap is drawn.
     */
    int retryCount = 0;

    public IconMaskTextView(Context context) {
        super(context);
    }

    public IconMaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The settings changed: restyle the label and decorations and load the icon again.
     */
    @Override
    public void onIconRefresh() {
        updateLabelStyle();
        setLabel(labelText);
        iconState.refreshTextBackground(LauncherSettings.getInstance().isIconTitleBackground());
        iconState.refreshDecorations();
        reloadIcon();
        requestLayout();
        invalidate();
    }

    /**
     * A positive value shows it in the badge; 0 or less hides the badge.
     */
    @Override
    public void onIconProgress(int progress) {
        if (progress > 0) {
            iconData.spare = progress;
            iconState.setHint(true);
        } else {
            iconState.setHint(false);
        }
        invalidate();
    }

    @Override
    protected void updateSize(int width, int height) {
        iconData.loadStyle(width, height);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        initIfNeeded(attrs);
    }

    @Override
    protected LauncherIconData createIconData(AttributeSet attrs) {
        return new LauncherIconData(mContext, attrs);
    }

    /**
     * False draws the icon as given, without the theme's mask, front and background layers.
     */
    public void setDrawMask(boolean drawMask) {
        iconState.setHidden(!drawMask);
        iconState.refreshDecorations();
    }

    /**
     * Where the icon is drawn inside this view.
     */
    public Rect getIconRect() {
        return iconData.getIconRect(iconState);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While no bitmap is loaded, each draw posts a reload 500 ms later, at most 3 times.
        if (iconBitmap == null) {
            if (retryCount < 3) {
                handler.postDelayed(new IconMaskTextViewRetryTask(this), 500);
            }
        } else {
            retryCount = 0;
        }
        if (iconLoader != null && tagInfo != null) {
            iconLoader.drawIcon(mContext, tagInfo, iconState);
        }
        drawIcon(canvas, iconState, iconData);
        if (iconLoader != null && tagInfo != null) {
            iconLoader.drawIcon(mContext, tagInfo, canvas, this, iconState, iconData);
        }
    }
}
