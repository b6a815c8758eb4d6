package com.nd.hilauncherdev.launcher.drag;

import android.view.View;

/**
 * A zone shown only while an item is dragged, such as the delete zone at the top of the screen.
 * x and y are in the zone's coordinates.
 */
public interface DropZone {

    /** The drag of dragInfo has started: show the zone. */
    void show(Object dragInfo);

    /** The drag has ended: hide the zone. */
    void hide();

    void onDragOver(int x, int y);

    /** dragInfo was released over the zone; view is the view it was dragged from. */
    void onDrop(Object dragInfo, View view);

    // The zone's place on screen, as a View gives it.
    int getVisibility();

    void getLocationOnScreen(int[] location);

    int getWidth();

    int getHeight();
}
