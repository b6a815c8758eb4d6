package com.nd.hilauncherdev.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Applies the launcher typeface again when the app name font changes.
 */
class AppNameRefreshReceiver extends BroadcastReceiver {

    private final FontableCheckedTextView view;

    AppNameRefreshReceiver(FontableCheckedTextView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.applyFont();
        view.invalidate();
    }
}
