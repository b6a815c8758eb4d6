package com.nd.hilauncherdev.theme.cache;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataPaths;

import java.io.File;

/**
 * Gets a theme's files ready before its pictures are read: the launcher's data paths know the
 * application, and the shared thumbnail directory exists.
 */
public class ThemeCacheLoader {

    public static void preload(Context context, String themeId) {
        if (DataPaths.getContext() == null) {
            DataPaths.setApplicationContext(context);
        }
        File dir = new File(DataPaths.themeThumbnailDir);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }
}
