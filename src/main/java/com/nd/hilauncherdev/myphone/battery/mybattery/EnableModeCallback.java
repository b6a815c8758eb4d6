/*
 * Saves the low-battery mode picked in the value picker and shows that mode's name as the
 * preference summary.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.ValuePickerDialog;

/**
 * Stores the picked power mode for a low battery ("lowhitSwitchMode") and shows its name.
 */
class EnableModeCallback implements ValuePickerDialog.Callback {

    final BatterySettingLowHitActivity activity;

    EnableModeCallback(BatterySettingLowHitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValuePicked(int value) {
        BatterySettings.getInstance(activity).putInt("lowhitSwitchMode", value);
        // The picked value doubles as the pattern id; if no pattern matches, the setting is still
        // saved but the summary keeps its old text.
        AppType pattern = PatternStore.getInstance(activity).getPattern(value);
        if (pattern != null) {
            activity.enableModePref.setSummary(pattern.name);
        }
    }
}
