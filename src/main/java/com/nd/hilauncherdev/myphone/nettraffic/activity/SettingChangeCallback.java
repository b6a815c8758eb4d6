/*
 * Applies an auto-calibration choice from the selection dialog: the chosen item's name becomes the
 * preference summary and is saved through the flow SIM helper.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import java.util.List;

import com.nd.hilauncherdev.myphone.nettraffic.util.DisplayModeItem;
import com.nd.hilauncherdev.myphone.nettraffic.util.FlowSimHelper;
import com.nd.hilauncherdev.myphone.nettraffic.util.SelectionCallback;

class SettingChangeCallback implements SelectionCallback {
    final NetFlowAutoCheckoutSetting activity;

    SettingChangeCallback(NetFlowAutoCheckoutSetting flowautocheckoutsetting) {
        activity = flowautocheckoutsetting;
    }

    @Override
    public void onSelected(DisplayModeItem item, List list) {
        activity.autoCalibrationPref.setSummary(item.name);
        // It is the item's display name, not its value, that gets saved.
        FlowSimHelper.saveAutoCheckout(activity, item.name);
    }
}
