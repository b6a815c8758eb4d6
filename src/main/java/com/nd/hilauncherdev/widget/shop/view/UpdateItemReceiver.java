/*
 * Forwards every broadcast it receives to its item view's handleUpdate, and holds no state besides
 * that view.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateItemReceiver extends BroadcastReceiver {
    final WidgetShopUpdateItemView view;

    UpdateItemReceiver(WidgetShopUpdateItemView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.handleUpdate(intent);
    }
}
