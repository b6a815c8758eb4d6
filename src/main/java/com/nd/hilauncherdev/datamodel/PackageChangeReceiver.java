package com.nd.hilauncherdev.datamodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The static receiver of package added, removed and changed broadcasts: each goes to every
 * receiver of the dispatcher, in order.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DataModelUtils.getContext() == null) {
            DataModelUtils.setApplicationContext(context);
        }
        ReceiverDispatcher.getInstance().dispatch(context, intent);
    }
}
