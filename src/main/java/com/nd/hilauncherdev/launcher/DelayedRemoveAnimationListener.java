/*
 * Animation listener that acts only when the animation ends: it posts a DelayedViewRemover on the
 * drag wrapper's host view, handing over the animated view, its wrapper and the previous parent,
 * so the removal runs 100 ms later.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class DelayedRemoveAnimationListener implements Animation.AnimationListener {
    final DragViewWrapper dragViewWrapper;
    private final View view;
    private final ViewGroup wrapper;
    private final ViewGroup lastParent;

    DelayedRemoveAnimationListener(DragViewWrapper dragViewWrapper, View view, ViewGroup wrapper, ViewGroup lastParent) {
        this.dragViewWrapper = dragViewWrapper;
        this.view = view;
        this.wrapper = wrapper;
        this.lastParent = lastParent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dragViewWrapper.hostView.postDelayed(new DelayedViewRemover(this, this.view, this.wrapper, this.lastParent), 100);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
