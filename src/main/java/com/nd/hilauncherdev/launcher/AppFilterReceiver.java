/*
 * Applies a filter effect chosen elsewhere: an intent carrying a "filterPath" extra passes that
 * path to the launcher's wallpaper filter, saves it as the filter-effect setting, and shows a
 * success toast over the launcher.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 默认我的机型 选择滤镜
 *
 */
class AppFilterReceiver implements IntentHandler{

    final LauncherReceiverManager launcherReceivers;

    AppFilterReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        if(intent != null){
            String filterPath = intent.getStringExtra("filterPath");
            // A null extra, or a launcher not yet set on the manager, skips all three steps, so no
            // setting is saved unless the filter is also applied.
            if(this.launcherReceivers.launcher != null && filterPath != null){
                this.launcherReceivers.launcher.setWallpaperFilter(filterPath);
                SettingsPreferences.getInstance2().setFilterEffect(filterPath);
                Toast.makeText(this.launcherReceivers.launcher,this.launcherReceivers.launcher.getResources().getString(R.string.set_filter_effect_success),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
