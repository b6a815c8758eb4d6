/*
 * Startable that plays a given animation on a given view each time start() is called, so a caller
 * can trigger it without holding either object.
 */
package com.nd.hilauncherdev.readme;

import android.view.View;
import android.view.animation.Animation;

class AnimationStarter implements com.nd.hilauncherdev.framework.view.Startable {

    private final View view;
    private final Animation animation;
    final ReadMeActivity activity;

    AnimationStarter(ReadMeActivity activity, View view, Animation animation) {
        this.activity = activity;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void start() {
        view.startAnimation(animation);
    }
}
