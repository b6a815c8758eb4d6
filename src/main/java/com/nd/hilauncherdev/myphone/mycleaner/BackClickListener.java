package com.nd.hilauncherdev.myphone.mycleaner;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * The lock button of the deep clean: opens the whitelist screen. The list is scanned again on
 * return, so a change to the whitelist shows at once.
 */
class BackClickListener implements View.OnClickListener {

    final DepthCleanActivity activity;

    BackClickListener(DepthCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.nd.hilauncherdev.myphone.battery.mybattery.CleanLockActivity");
        IntentUtils.startActivitySafely(activity, intent);
    }
}
