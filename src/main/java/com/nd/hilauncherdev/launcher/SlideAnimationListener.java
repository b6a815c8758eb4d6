/*
 * Listener for the slide-back animation of a dragged item; each callback works on the shared
 * DragViewWrapper, and the end callback hands all fields to a SlideEndRunnable, which undoes the
 * drop-target marking made at start.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;

/**
 * animation 开始时，如果 tag 为 1 且 delay，则在 lastParent 中标记 targetView
 * <p/>
 * 并设置动画结束执行的延时任务
 */
class SlideAnimationListener implements Animation.AnimationListener {
    final DragViewWrapper dragViewWrapper;
    private final View view;
    private final int tag;
    private final boolean delay;
    private final ViewGroup lastParent;
    private final ViewGroup wrapper;
    private final View lastView;

    SlideAnimationListener(DragViewWrapper dragViewWrapper, int tag, boolean delay, ViewGroup lastParent, View view, ViewGroup wrapper, View lastView) {
        this.dragViewWrapper = dragViewWrapper;
        this.tag = tag;
        this.delay = delay;
        this.lastParent = lastParent;
        this.view = view;
        this.wrapper = wrapper;
        this.lastView = lastView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The runnable gets its own copies of the fields and reaches dragViewWrapper through this
        // listener; it runs 100 ms after the end.
        this.dragViewWrapper.hostView.postDelayed(new SlideEndRunnable(this, this.view, this.wrapper, this.lastView, this.lastParent, this.tag, this.delay), 100);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Cleared at start and set back to true by DelayedViewRemover on the other drop path.
        this.dragViewWrapper.animating = false;
        if (this.tag == 1 && this.delay) {
            if (this.lastParent instanceof DrawerSlidingView) {
                ((DrawerSlidingView) this.lastParent).setDropTarget(this.dragViewWrapper.targetView, true, false);
            } else if (this.lastParent instanceof FolderSlidingView) {
                ((FolderSlidingView) this.lastParent).setDropTarget(this.dragViewWrapper.targetView, true, false);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
