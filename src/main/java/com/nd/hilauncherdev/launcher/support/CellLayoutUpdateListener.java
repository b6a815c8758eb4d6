/*
 * Moves a view along a straight line in pixels on each frame of a ValueAnimator, writing the
 * interpolated position into its CellLayout params and requesting layout.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.View;

import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nineoldandroids.animation.ValueAnimator;

class CellLayoutUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener
{

    private final CellLayout.LayoutParams params;
    private final int startX;
    private final int deltaX;
    private final int startY;
    private final int deltaY;
    private final View view;
    final CellAnimationManager owner;

    CellLayoutUpdateListener(CellAnimationManager owner, CellLayout.LayoutParams params, int startX, int deltaX, int startY, int deltaY, View view)
    {
        this.owner = owner;
        this.params = params;
        this.startX = startX;
        this.deltaX = deltaX;
        this.startY = startY;
        this.deltaY = deltaY;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The animator must produce Float values. With startX 100, deltaX 50 and a fraction of
        // 0.5, x becomes 125, and the int cast drops any fractional pixel.
        float f = ((Float)animation.getAnimatedValue()).floatValue();
        params.x = (int)(startX + deltaX * f);
        params.y = (int)(startY + deltaY * f);
        view.requestLayout();
    }
}
