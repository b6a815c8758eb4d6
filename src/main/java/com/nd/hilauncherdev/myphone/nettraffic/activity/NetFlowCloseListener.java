/*
 * Click listener that finishes the auto-checkout settings activity passed in, regardless of which
 * view triggered the click.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.view.View;

class NetFlowCloseListener implements View.OnClickListener {
    final NetFlowAutoCheckoutSetting activity;

    NetFlowCloseListener(NetFlowAutoCheckoutSetting flowautocheckoutsetting) {
        activity = flowautocheckoutsetting;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
