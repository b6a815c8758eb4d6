package com.nd.hilauncherdev.folder.panel;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * The pulse of a folder icon after its folder closed: the icon is clickable again when it ends.
 */
class PulseAnimationListener implements AnimationListener {

    final FolderZoomController owner;

    final View view;

    PulseAnimationListener(FolderZoomController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setClickable(true);
        view.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
