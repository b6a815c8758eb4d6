package com.nd.hilauncherdev.launcher.screens.preview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The rows of screen thumbnails of the screen overview.
 */
public class PreviewWorkspace extends LinearLayout {

    public PreviewWorkspace(Context context) {
        super(context);
    }
}
