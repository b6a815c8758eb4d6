/*
 * Turns the cleaner broadcast into a delayed message 8 on the activity's handler, carrying the
 * intent's long array extra "used" when it is present.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class CleanFinishReceiver extends BroadcastReceiver {

    final MyCleanerActivity activity;

    CleanFinishReceiver(MyCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.nd.pandahome.cleaner")) {
            long[] used = intent.getLongArrayExtra("used");
            Message msg = new Message();
            msg.what = 8;
            if (used != null) {
                msg.obj = used;
            }
            // Posted 3000 ms later; if no "used" array came, MyCleanerHandler case 8 derives the
            // freed amounts itself by rescanning processes.
            activity.handler.sendMessageDelayed(msg, 3 * 1000);
        }
    }
}
