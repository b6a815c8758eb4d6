package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataPaths;

/**
 * Lets a screen that can open in its own process set the application context that the helpers
 * read through DataPaths.
 */
public class ContextUtil {

    public static void init(Context context) {
        if (DataPaths.getContext() == null && context != null) {
            DataPaths.setApplicationContext(context);
        }
    }
}
