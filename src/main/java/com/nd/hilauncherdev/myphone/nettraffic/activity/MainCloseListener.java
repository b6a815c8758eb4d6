/*
 * Click listener that finishes the main traffic activity it was given, whatever view was clicked.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.view.View;

class MainCloseListener implements View.OnClickListener {
    final NetTrafficMain activity;

    MainCloseListener(NetTrafficMain nettraffimain) {
        activity = nettraffimain;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
