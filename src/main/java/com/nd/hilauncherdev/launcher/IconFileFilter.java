package com.nd.hilauncherdev.launcher;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the icon image files of a folder: PNG and JPEG files.
 */
class IconFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.US);
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
    }
}
