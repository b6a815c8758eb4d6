package com.nd.hilauncherdev.theme.launch;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

/**
 * Prepares themes when the launcher starts: makes the data directories (themes included) and
 * loads the current theme's resources, then runs the optional callback.
 */
public class ThemeInitializer {

    public static void init(Context context, Runnable onLoaded) {
        DataModelUtils.createDataDirs();
        ThemeManager.getInstance(context).refresh(false);
        if (onLoaded != null) {
            onLoaded.run();
        }
    }
}
