package com.nd.hilauncherdev.myphone.mycleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/** A package was installed or removed: message 3 refreshes the install state of its files. */
class ApkPackageReceiver extends BroadcastReceiver {

    final MyCleanerApkActivity activity;

    ApkPackageReceiver(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null) {
            activity.handler.sendMessage(Message.obtain(activity.handler, 3, intent.getData().getSchemeSpecificPart()));
        }
    }
}
