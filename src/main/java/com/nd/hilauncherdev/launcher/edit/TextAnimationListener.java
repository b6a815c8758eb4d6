/*
 * Animation listener that carries a text. When the animation starts it has the edit view show the
 * page for that text, and when it ends it hides the edit view with an animation unless the
 * workspace is still being edited.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.view.animation.Animation;

class TextAnimationListener implements android.view.animation.Animation.AnimationListener  {

    final LauncherEditView editView;

    private final String text;

    TextAnimationListener(LauncherEditView editview, String s) {
        super();
        editView = editview;
        text = s;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        if (!editView.launcher.isWorkspaceEditing())
            editView.hideWithAnimation();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        editView.showPageFor(text);
    }

}
