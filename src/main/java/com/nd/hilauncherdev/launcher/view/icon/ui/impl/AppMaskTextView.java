/*
 * Launcher icon view whose refresh, progress, label-style and mask-visibility hooks do nothing, so
 * its look is fixed when the size is applied. updateSize turns off registration and the text
 * background, clears the new-install, hint and new-mask marks when the tag asks to hide them, and
 * then loads the icon data style for the new size. onDraw paints nothing until a bitmap exists.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

public class AppMaskTextView extends LauncherIconView {

    public AppMaskTextView(Context context) {
        super(context);
    }

    public AppMaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppMaskTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onIconRefresh() {

    }

    @Override
    public void onIconProgress(int progress) {

    }

    @Override
    protected void updateSize(int w, int h) {
        registerEnabled = false;
        iconState.setTextBackground(false);
        // Marks are cleared only when a tag exists and asks to hide them; otherwise they keep
        // their earlier state.
        if (tagInfo != null && tagInfo.hideMarks) {
            iconState.setNewInstall(false);
            iconState.setHint(false);
            iconState.setNewMask(false);
        }

        iconData.loadStyle(w, h);
    }

    public void setMaskVisible(boolean visible) {
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        initIfNeeded(attrs);
    }

    @Override
    protected LauncherIconData createIconData(AttributeSet attrs) {
        return new LauncherIconData(mContext, attrs);
    }

    @Override
    public void updateLabelStyle() {

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The loader pass runs only when both a loader and a tag exist, and it runs before the
        // base class paints the icon with the current state.
        if (iconBitmap != null) {
            if (iconLoader != null && tagInfo != null) {
                iconLoader.drawIcon(mContext, tagInfo, iconState);
            }
            super.drawIcon(canvas, iconState, iconData);
        }

    }
}
