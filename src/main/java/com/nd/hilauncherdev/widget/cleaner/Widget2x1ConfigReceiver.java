/*
 * On a settings broadcast the 2x1 widget only re-lays out and redraws; the intent is ignored, and
 * unlike the 1x1 receiver no settings are re-read.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Widget2x1ConfigReceiver extends BroadcastReceiver {

    final CleanerWidget2x1 widget;


    Widget2x1ConfigReceiver(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widget.requestLayout();
        widget.invalidate();
    }
}
