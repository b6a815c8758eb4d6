/*
 * Saves the alert level picked in the value picker and refreshes that preference's summary.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.ValuePickerDialog;

/**
 * Stores the picked low-battery alert level ("SettingLowhitValue") and shows it.
 */
class TriggerValueCallback implements ValuePickerDialog.Callback {

    final BatterySettingLowHitActivity activity;

    TriggerValueCallback(BatterySettingLowHitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValuePicked(int value) {
        BatterySettings.getInstance(activity).putInt("SettingLowhitValue", value);
        // The summary text comes from BatterySettings, read after the put, not from value
        // directly.
        activity.triggerValuePref.setSummary(BatterySettings.getInstance(activity).getTriggerValueSummary());
    }
}
