/*
 * Animation listener that, when the animation ends, puts a child of parentGroup back at its former
 * index after it was moved to the end of the child list. It expects that child to still be last
 * and the other children unchanged since the move.
 */
package com.nd.hilauncherdev.widget.systemtoggler.core;

import android.view.ViewGroup;
import android.view.animation.Animation;

class ChildBringToFrontListener implements Animation.AnimationListener {

    final SystemSwitchDragController owner;
    private final ViewGroup parentGroup;
    private final int targetIndex;

    ChildBringToFrontListener(SystemSwitchDragController controller, ViewGroup parentGroup, int targetIndex) {
        owner = controller;
        this.parentGroup = parentGroup;
        this.targetIndex = targetIndex;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int count = parentGroup.getChildCount() - 1;
        // Moves each child that followed the target to the end, once each. Example: A,B,C,D with B
        // moved to the end is A,C,D,B; count is 3 and targetIndex is 1, so two passes move C and
        // then D, giving A,B,C,D again.
        for (int index = 0; index < count - targetIndex; index++)
            parentGroup.getChildAt(targetIndex).bringToFront();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
