package com.nd.hilauncherdev.folder.panel;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * End of the zoom folder's shrink: the folder root is hidden once the bubble has shrunk.
 */
class FolderShrinkListener implements AnimationListener {

    final FolderZoomController owner;

    FolderShrinkListener(FolderZoomController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.contentRoot != null) {
            owner.contentRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
