/*
 * Dock bar icon cell that draws its icon with a one-frame press scale and retries a missing icon.
 * Touch events set a pressed flag, and the next draw uses it up by scaling the canvas. While the
 * bitmap is null and retryCount is under 3, each draw posts a DockbarCellRetryTask 500 ms later.
 * That task reloads the icon, raises the count and invalidates the view, which brings the next
 * check. updateSize picks the style path from the launcher mode and the dock icon setting.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.CellLayoutFactory;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconScaler;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.LightLauncherIconData;

/**
 * Dockbar空间
 *
 */
public class DockbarCell extends LauncherIconView {
    /**
     * Created in initLayout and used by onDraw to scale the canvas for the pressed look.
     */
    private IconScaler badgePainter;

    /**
     * Reload attempts made by the retry task; onDraw stops posting retries at 3 and resets the
     * count to 0 once a bitmap appears.
     */
    int retryCount = 0;

    /**
     * Set on touch down and cleared on up or cancel. onDraw also clears it after drawing one
     * scaled frame, so a later redraw during the same press is unscaled.
     */
    boolean pressed = false;

    public DockbarCell(Context context) {
        super(context);
    }

    @Override
    public void onIconRefresh() {
        iconState.setIconMask(LauncherSettings.getInstance().isIconMaskSwitch());
        iconState.setRefreshPending(false);
        invalidate();
    }

    @Override
    public void onIconProgress(int progress) {
        // Any positive progress shows the hint and stores the value in spare; zero or a negative
        // value hides the hint.
        if (progress > 0) {
            iconState.setHint(true);
            iconData.spare = progress;
        } else {
            iconState.setHint(false);
        }

        invalidate();
    }

    @Override
    protected void updateSize(int w, int h) {
        // Outside default mode, the cast to LightLauncherIconData holds because createIconData in
        // this class builds that type.
        if (!LauncherState.isDefaultMode()) {
            boolean useDockIcon = CellLayoutFactory.getInstance().useDockIcon();

            if (useDockIcon) {
                iconState.setDockStyle(true);
                iconState.setTextBackground(LauncherSettings.getInstance().isIconTitleBackground());

                iconData.loadStyle(w, h);
            } else {
                iconState.setDockStyle(false);
                iconState.setTextBackground(false);

                ((LightLauncherIconData) iconData).initStyle(w, h, false);
            }

            iconState.setRefreshPending(false);
        } else {
            iconData.loadStyle(w, h);
            CellLayoutFactory.getInstance().applyIconState(this, iconState, false);
        }
    }

    @Override
    public void setIconBitmap(Bitmap icon) {
        this.iconBitmap = icon;
        iconData.setBitmap(icon);
    }

    @Override
    public void setLabel(CharSequence label) {
        // A null or empty label is ignored, so the previous title and labelText stay as they were.
        if (!StringUtils.isEmpty(label)) {
            iconData.setTitle(label);
            labelText = label.toString();
        }
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        initIfNeeded(attrs);
        badgePainter = new IconScaler(this);
    }

    @Override
    protected LauncherIconData createIconData(AttributeSet attrs) {
        return new LightLauncherIconData(mContext);
    }

    @Override
    public void updateLabelStyle() {
        super.updateLabelStyle();
        // Reapplies the stored text, then recomputes the style for the current size before the
        // redraw.
        setLabel(labelText);

        updateSize(getWidth(), getHeight());

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (iconBitmap == null) {
            // 图标未加载时最多重试3次
            if (retryCount < 3) {
                // Each draw that finds no bitmap while the count is under 3 posts a task, and the
                // task's invalidate leads to the next draw and check.
                handler.postDelayed(new DockbarCellRetryTask(DockbarCell.this), 500);
            }
        } else {
            retryCount = 0;

            if (pressed) {
                pressed = false;

                // The scale centre is (width/2, width/2): the width is used for both coordinates.
                badgePainter.scaleCanvas(canvas, getWidth() / 2, getWidth() / 2);
            }

            super.drawIcon(canvas, iconState, iconData);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
            default:
                break;
        }

        // Every event still reaches the base class, so its own click handling runs after the
        // pressed state is updated.
        return super.onTouchEvent(event);
    }
}
