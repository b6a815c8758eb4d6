/*
 * Runnable, posted 100 ms after a drop animation ends, that removes the floating drag view: it
 * clears the view's animation, removes it from its wrapper, resets the wrapper's dragging flag and
 * passes that flag to the previous parent if it is a drawer or folder sliding view.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;

class DelayedViewRemover implements Runnable {
    final DelayedRemoveAnimationListener listener;
    private final View view;
    private final ViewGroup wrapper;
    private final ViewGroup lastParent;

    DelayedViewRemover(DelayedRemoveAnimationListener delayedRemoveAnimationListener, View view, ViewGroup wrapper, ViewGroup lastParent) {
        this.listener = delayedRemoveAnimationListener;
        this.view = view;
        this.wrapper = wrapper;
        this.lastParent = lastParent;
    }

    @Override
    public void run() {
        // animating is set back to true here, the opposite of the value SlideAnimationListener
        // sets when its animation starts.
        this.listener.dragViewWrapper.animating = true;
        this.listener.dragViewWrapper.postInvalidate();
        this.view.clearAnimation();
        this.wrapper.removeView(this.view);
        this.listener.dragViewWrapper.dragging = false;
        // Parents of any other type are not told that dragging ended.
        if (this.lastParent instanceof DrawerSlidingView) {
            ((DrawerSlidingView) this.lastParent).setDragging(this.listener.dragViewWrapper.dragging);
        } else if (this.lastParent instanceof FolderSlidingView) {
            ((FolderSlidingView) this.lastParent).setDragging(this.listener.dragViewWrapper.dragging);
        }
    }
}
