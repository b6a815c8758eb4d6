package com.nd.hilauncherdev.framework.view.draggersliding;

import android.view.View;

/**
 * An entry of a draggable sliding view: the view that shows an item.
 */
public class DraggerSlidingItem {

    private final View view;

    public DraggerSlidingItem(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
