/*
 * Click handler that starts one fixed animation on one fixed view whenever it is clicked; the view
 * that received the click plays no part.
 */
package com.nd.hilauncherdev.readme;

import android.view.View;
import android.view.animation.Animation;

class AnimationClickListener implements View.OnClickListener {

    private final View view;
    private final Animation animation;
    final ReadMeActivity activity;

    AnimationClickListener(ReadMeActivity activity, View view, Animation animation) {
        this.activity = activity;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        view.startAnimation(animation);
    }
}
