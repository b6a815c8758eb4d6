package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.ValuePickerDialog;

/**
 * Stores the picked level below which the power mode is switched ("LowhitSwitchValue") and shows
 * it in both summaries that name it.
 */
class PowerBelowCallback implements ValuePickerDialog.Callback {

    final BatterySettingLowHitActivity activity;

    PowerBelowCallback(BatterySettingLowHitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValuePicked(int value) {
        BatterySettings.getInstance(activity).putInt("LowhitSwitchValue", value);
        activity.powerBelowPref.setSummary(BatterySettings.getInstance(activity).getPowerBelowSummary());
        activity.autoSavingPref.setSummary(String.format(activity.getString(R.string.settings_low_energy_auto_saving), value + "%"));
    }
}
