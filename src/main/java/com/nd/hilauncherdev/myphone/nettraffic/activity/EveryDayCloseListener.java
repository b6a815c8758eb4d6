/*
 * Click listener that finishes the daily traffic activity it holds, whichever view it is attached
 * to.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.view.View;

class EveryDayCloseListener implements View.OnClickListener {

    final NetTrafficEveryDayActivity activity;

    EveryDayCloseListener(NetTrafficEveryDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
