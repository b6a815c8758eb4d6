/*
 * Any broadcast this receiver gets makes the 1x1 widget refresh; the intent's action and extras
 * are not checked.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Widget1x1RefreshReceiver extends BroadcastReceiver {

    final CleanerWidget1x1 widget;


    Widget1x1RefreshReceiver(CleanerWidget1x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widget.refreshWidget();
    }
}
