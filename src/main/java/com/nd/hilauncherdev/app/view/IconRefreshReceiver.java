package com.nd.hilauncherdev.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes a drawer icon on the launcher's broadcasts: an app name change re-measures the label,
 * the others reload the icon from the view's item.
 */
class IconRefreshReceiver extends BroadcastReceiver {

    private final AppDrawerIconMaskTextView view;

    IconRefreshReceiver(AppDrawerIconMaskTextView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("nd.panda.action.internal.refresh.app.name".equals(intent.getAction())) {
            view.setTitle(view.getTitle());
        } else {
            view.refreshFromTag();
        }
        view.invalidate();
    }
}
