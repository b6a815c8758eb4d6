/*
 * Click listener that finishes the network settings activity it holds, for any view it is set on.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.view.View;

class NetSettingsCloseListener implements View.OnClickListener {

    final NetSettingsActivity activity;

    NetSettingsCloseListener(NetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
