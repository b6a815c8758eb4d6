/*
 * Click listener that opens the network settings activity from the main traffic screen, leaving
 * the main screen below it on the back stack.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {

    final NetTrafficMain activity;

    OpenSettingsListener(NetTrafficMain nettraffimain) {
        activity = nettraffimain;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NetSettingsActivity.class));
    }
}
