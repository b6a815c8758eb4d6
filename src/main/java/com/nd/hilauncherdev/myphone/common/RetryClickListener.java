/*
 * Action-button handler for BaseTransferActivity: it launches through the activity's controller
 * with the state resolved in bindPlugin and the activity's intent, then finishes the activity
 * whatever launch did.
 */
package com.nd.hilauncherdev.myphone.common;

import android.view.View;

/**
 * 重试
 * 打开插件监听
 */
class RetryClickListener implements View.OnClickListener {

    final BaseTransferActivity activity;
    private final String pluginPackage;
    private final String pluginFile;

    RetryClickListener(BaseTransferActivity activity, String pluginPackage, String pluginFile) {
        this.activity = activity;
        this.pluginPackage = pluginPackage;
        this.pluginFile = pluginFile;
    }

    @Override
    public void onClick(View v) {
        activity.pluginController.launch(activity.pluginState, pluginPackage, pluginFile, activity.getIntent());
        activity.finish();
    }

}
