package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.content.Intent;

/**
 * Called for every intent the dispatcher gets. Thrown exceptions are caught per receiver.
 */
public interface IntentReceiver {

    public void handle(Context context, Intent intent);

}
