package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;

/**
 * OK of the delete question: removes the mode and closes the screen.
 */
class DeleteDialogListener implements DialogInterface.OnClickListener {

    final BatteryPatternActivity activity;

    DeleteDialogListener(BatteryPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatternStore.getInstance(activity).deletePattern(activity.pattern.id);
        activity.finish();
    }
}
