/*
 * Closes the backup and reset settings screen when the attached view is clicked.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * 备份与重置点击监听
 *
 */
class BackupFinishClickListener implements View.OnClickListener {

    final BackupResetSettingsActivity activity;

    BackupFinishClickListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
