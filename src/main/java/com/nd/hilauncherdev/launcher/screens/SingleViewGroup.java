package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The zero view: one full-size page before the first screen that holds the navigation screen
 * once it has been inflated into it.
 */
public class SingleViewGroup extends FrameLayout {

    public SingleViewGroup(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
