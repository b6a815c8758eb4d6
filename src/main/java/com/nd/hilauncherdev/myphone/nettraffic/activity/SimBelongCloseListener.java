/*
 * Click listener that finishes the SIM belong activity it holds, whichever view was clicked.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.view.View;

class SimBelongCloseListener implements View.OnClickListener {

    final SimBelongActivity activity;

    SimBelongCloseListener(SimBelongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
