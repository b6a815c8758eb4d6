/*
 * Animation listener that calls hideEditor on the given LauncherEditView when the animation ends;
 * its start and repeat callbacks do nothing, so the editor stays visible while the animation
 * plays.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.view.animation.Animation;

class AnimationEndListener implements android.view.animation.Animation.AnimationListener {

    final LauncherEditView editView;

    AnimationEndListener(LauncherEditView editview) {
        super();
        editView = editview;
    }

    public void onAnimationEnd(Animation animation) {
        editView.hideEditor();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
