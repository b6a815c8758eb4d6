/*
 * Base listener for edit-view animations that sets the launcher's ready flag to true when an
 * animation starts and to false when it ends. It also holds a view and a position array, set
 * through setters and read back by subclasses, as WidgetBindAnimationListener does with getView.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.view.View;
import android.view.animation.Animation;

abstract class BaseAnimationListener implements android.view.animation.Animation.AnimationListener {

    final LauncherEditView editView;

    private View view;

    private int positions[];



    public BaseAnimationListener(LauncherEditView editView){
        this.editView = editView;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setPositions(int positionArray[]) {
        positions = positionArray;
    }

    public int[] getPositions() {
        return positions;
    }

    public View getView() {
        return view;
    }


    /**
     * Subclasses that override this must call super, or the ready flag is not cleared.
     */
    public void onAnimationEnd(Animation animation) {
        editView.launcher.setReady(false);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        editView.launcher.setReady(true);
    }
}
