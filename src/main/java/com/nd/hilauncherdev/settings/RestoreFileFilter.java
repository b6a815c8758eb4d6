/*
 * File name filter that accepts only names ending in ".jar" or ".apk". A null name is rejected,
 * and the check is case-sensitive.
 */
package com.nd.hilauncherdev.settings;

import java.io.File;
import java.io.FilenameFilter;

class RestoreFileFilter implements FilenameFilter {

    final BackupResetSettingsActivity activity;

    RestoreFileFilter(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (filename != null && (filename.endsWith(".jar") || filename.endsWith(".apk"))) {
            return true;
        }
        return false;
    }

}
