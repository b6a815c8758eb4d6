/*
 * Property-animator counterpart for a cell move. On end it commits targetX and targetY as the
 * view's cell coordinates in its layout params and requests a new layout. It then posts a
 * CellTagUpdateTask on the UI thread, which writes the screen and cell to the view's ItemInfo and
 * the database. Start and end toggle the manager's shared animating flag, while cancel and repeat
 * do nothing.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.View;

import com.nd.hilauncherdev.kitset.ViewStateUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nineoldandroids.animation.Animator;

class CellAnimatorListener implements Animator.AnimatorListener
{


    private final CellLayout.LayoutParams params;
    private final int targetX;
    private final int targetY;
    private final View view;
    private final boolean persist;
    final CellAnimationManager owner;

    CellAnimatorListener(CellAnimationManager owner, CellLayout.LayoutParams params, int targetX, int targetY, View view, boolean persist)
    {
        this.owner = owner;
        this.params = params;
        this.targetX = targetX;
        this.targetY = targetY;
        this.view = view;
        this.persist = persist;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        params.animating = false;
        owner.animating = false;
        // Here the targets are cell indices, unlike CellAnimEndListener, where they are pixel
        // positions.
        params.cellX = targetX;
        params.cellY = targetY;
        view.requestLayout();
        ThreadUtil.runOnUiThread(new CellTagUpdateTask(this,  view, targetX, targetY));
        // persist only matters when the params are not set to keep animating.
        if(!params.keepAnimation && persist)
            owner.launcher.getPreviewController();
        if(owner.launcher.getWidgetHost() != null && !owner.launcher.getWorkspace().isScrolling())
            owner.launcher.isWorkspaceVisible();
        if(owner.launcher.getWidgetHost() != null && ViewStateUtil.isLauncherVisible(owner.launcher) && owner.launcher.getWorkspace().isScrolling())
            owner.launcher.getWorkspace().invalidate();
        owner.launcher.isReady();
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        owner.animating = true;
    }
}
