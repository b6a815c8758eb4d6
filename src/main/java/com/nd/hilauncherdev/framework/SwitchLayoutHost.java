package com.nd.hilauncherdev.framework;

import com.nd.hilauncherdev.folder.panel.FolderContentView;

/**
 * A layout that opens by splitting the screen at a line and sliding the part above it up and
 * the part below it down, showing a folder's content in the gap.
 */
public interface SwitchLayoutHost {

    void setAnimationCallback(AnimationCallback callback);

    /** The content shown in the gap. */
    void bindContent(FolderContentView content);

    /** The y at which the screen splits. */
    void setSplitY(int splitY);

    /** How far the upper part moves up when open. */
    void setUpperShift(int upperShift);

    /** How far the lower part moves down when open. */
    void setLowerShift(int lowerShift);

    void setContentTop(int contentTop);

    /** The offset that the fully open layout animates to. */
    int getSwitchOffset();

    /** Animates the split to the given offset; 0 closes it. */
    void animateTo(int target);

    /** Closes the split over the given duration in ms. */
    void collapse(int duration);
}
