/*
 * Finishes one view-animation step of a cell move for CellAnimationManager. It first clears the
 * animating flags on the view's layout params and on the manager. It then either pins the view at
 * its pixel target or hands the move to the parent CellLayout. When the view keeps animating, its
 * AnimationSet is restarted and registered in the manager's animationMap, and every set in that
 * map gets the same start time so they run in step.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.nd.hilauncherdev.kitset.ViewStateUtil;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

import java.util.Map;
import java.util.Set;

class CellAnimEndListener implements Animation.AnimationListener {

    private final CellLayout.LayoutParams params;
    private final int targetX;
    private final int targetY;
    private final View view;
    private final AnimationSet animationSet;
    final CellAnimationManager owner;
    private final boolean finishOnEmpty;

    CellAnimEndListener(CellAnimationManager owner, CellLayout.LayoutParams params, View view, int targetX, int targetY, AnimationSet animationSet, boolean finishOnEmpty)
    {
        this.owner = owner;
        this.params = params;
        this.view = view;
        this.targetX = targetX;
        this.targetY = targetY;
        this.animationSet = animationSet;
        this.finishOnEmpty = finishOnEmpty;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        params.animating = false;
        owner.animating = false;
        view.clearAnimation();
        // While the workspace is scrolling, or once the view has left its CellLayout, the target
        // is written straight into the pixel position params.x and params.y instead of calling
        // moveChild.
        if(owner.launcher.getWorkspace().isScrolling() || !(view.getParent() instanceof CellLayout))
        {
            params.x = targetX;
            params.y = targetY;
            view.requestLayout();
            if(params.keepAnimation)
            {
                view.startAnimation(animationSet);
                if(!owner.animationMap.containsKey(view))
                    owner.animationMap.put(view, animationSet);
                // 让所有动画同时重新开始
                for(Map.Entry entry : (Set<Map.Entry>) owner.animationMap.entrySet())
                    ((Animation) entry.getValue()).setStartTime(AnimationUtils.currentAnimationTimeMillis());
            } else
            {
                if(finishOnEmpty && owner.animationMap.size() == 0)
                    owner.launcher.getPreviewController();
                // On the non-repeating path the overlay is shown again.
                owner.launcher.setOverlayShown(true);
            }
            if(owner.launcher.getWidgetHost() != null && !owner.launcher.getWorkspace().isScrolling())
                owner.launcher.isWorkspaceVisible();
            if(owner.launcher.getWidgetHost() != null && ViewStateUtil.isLauncherVisible(owner.launcher) && owner.launcher.getWorkspace().isScrolling())
                owner.launcher.getWorkspace().invalidate();
            owner.launcher.isReady();
        } else
        {
            // Otherwise the parent CellLayout moves the view to the cell already stored in
            // params.cellX and params.cellY.
            int[] cell = { params.cellX, params.cellY };
            ((CellLayout) view.getParent()).moveChild(view, cell, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // owner.animating is a single flag on the manager, shared by every listener, so any start
        // sets it and any end clears it.
        owner.animating = true;
    }
}
