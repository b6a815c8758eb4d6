/*
 * On a settings broadcast, re-reads the 1x1 widget's settings and display state, re-lays out the
 * preview and the widget, reloads the top-menu flag and redraws; the intent's contents are
 * ignored.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.settings.SettingsPreferences;

class Widget1x1ConfigReceiver extends BroadcastReceiver {

    final CleanerWidget1x1 widget;


    Widget1x1ConfigReceiver(CleanerWidget1x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widget.refreshSettings();
        widget.refreshDisplay();
        widget.previewView.requestLayout();
        widget.requestLayout();
        widget.topMenu = SettingsPreferences.getInstance2().isTopMenu();
        widget.invalidate();
    }

}
