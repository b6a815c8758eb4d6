/*
 * File name filter that accepts only names ending in ".jar" or ".apk".
 */
package com.nd.hilauncherdev.settings;

import java.io.File;
import java.io.FilenameFilter;

class BackupFileFilter implements FilenameFilter {

    final BackupResetSettingsActivity activity;

    BackupFileFilter(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // A null name is rejected. The suffix check is case-sensitive, so "X.APK" is refused.
        if (filename != null && (filename.endsWith(".jar") || filename.endsWith(".apk"))) {
            return true;
        }
        return false;
    }

}
