/*
 * Click listener that finishes the GPRS and Wi-Fi ranking detail activity it holds, whichever view
 * it was set on.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.view.View;

class RankingDetailCloseListener implements View.OnClickListener {

    final NetTrafficRankingGprsWifiDetailActivity activity;

    RankingDetailCloseListener(NetTrafficRankingGprsWifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
