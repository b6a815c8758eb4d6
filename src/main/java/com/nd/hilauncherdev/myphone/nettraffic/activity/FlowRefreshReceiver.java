/*
 * Reacts only to the flow-message refresh broadcast: it reloads SIM message data on the
 * auto-checkout settings activity and pushes it to the flow helper.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FlowRefreshReceiver extends BroadcastReceiver {
    final NetFlowAutoCheckoutSetting activity;

    FlowRefreshReceiver(NetFlowAutoCheckoutSetting flowautocheckoutsetting) {
        activity = flowautocheckoutsetting;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.refresh.flow.message.content")) {
            activity.loadSimMessage();
            // A new message dialog is created only when none exists or the current one is hidden,
            // so repeated broadcasts reuse it; the message text is updated either way.
            if (activity.dialog == null || !activity.dialog.isShowing())
                activity.dialog = activity.flowHelper.showMessageDialog(context, activity.getSimBelong(), activity.simInfo[0], activity.simInfo[1]);
            activity.flowHelper.updateMessage(activity.getSimBelong(), activity.simInfo[0], activity.simInfo[1]);
        }
    }
}
