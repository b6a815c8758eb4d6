/*
 * Ends the read-me screen once its animation finishes: it hides the given view and then finishes
 * the activity. Start and repeat events do nothing.
 */
package com.nd.hilauncherdev.readme;

import android.view.View;
import android.view.animation.Animation;

/**
 * AnimationListener
 * 
 *
 */
class ReadMeAnimationEndListener implements Animation.AnimationListener {

    private final View view;

    final ReadMeActivity activity;

    ReadMeAnimationEndListener(ReadMeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        view.setVisibility(View.GONE);

        activity.finish();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
