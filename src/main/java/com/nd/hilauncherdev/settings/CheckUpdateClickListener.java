/*
 * Starts a version update check when the about screen's button is clicked. It passes the
 * activity's updateHandler to VersionUpdateChecker.checkUpdate along with the flag true.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.webconnect.versionupdate.VersionUpdateChecker;

/**
 * 关于设置页面，检查更新点击监听
 *
 */
class CheckUpdateClickListener implements View.OnClickListener {

    private final Context context;
    final AboutSettingsActivity activity;

    CheckUpdateClickListener(AboutSettingsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The stored context is used for the check, while results go to the handler kept by the
        // activity.
        VersionUpdateChecker.checkUpdate(context, activity.updateHandler, true);
    }

}
