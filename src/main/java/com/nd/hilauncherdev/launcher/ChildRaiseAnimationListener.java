/*
 * Animation listener that, when the animation ends and the folder's sliding view is a drawer,
 * folder or preview container, plays a drop animation on the drag view and then reorders the
 * children of the given layout from a fixed index.
 */
package com.nd.hilauncherdev.launcher;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.nd.hilauncherdev.drawer.anim.DrawerAnimationFactory;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewWorkspace;

/**
 * animation 结束后，给 dragView 设置显示动画，并将 layout 中的子view 依次置前
 */
class ChildRaiseAnimationListener implements Animation.AnimationListener {
    final FolderData folderData;
    private final int childIndex;
    private final ViewGroup lastLayout;

    ChildRaiseAnimationListener(FolderData folderData, ViewGroup viewGroup, int i) {
        this.folderData = folderData;
        this.lastLayout = viewGroup;
        this.childIndex = i;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if ((this.folderData.slidingView instanceof DrawerSlidingView) || (this.folderData.slidingView instanceof FolderSlidingView) || (this.folderData.slidingView instanceof PreviewWorkspace)) {
            Animation dropAnimation = DrawerAnimationFactory.createDropAnimation(this.folderData.context);
            if (dropAnimation != null) {
                this.folderData.dragView.startAnimation(dropAnimation);
            }
            // Each bringToFront moves the child at childIndex to the end, so the next child moves
            // into that index; with four children [A,B,C,D] and childIndex 1 the loop runs twice
            // and gives [A,D,B,C].
            for (int i = 0; i < (this.lastLayout.getChildCount() - 1) - this.childIndex; i++) {
                this.lastLayout.getChildAt(this.childIndex).bringToFront();
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
