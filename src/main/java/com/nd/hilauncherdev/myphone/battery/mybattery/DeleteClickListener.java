/*
 * Delete button on the mode screen; it opens the activity's delete confirmation.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Delete: asks whether to delete the mode (BatteryPatternActivity.showDeleteDialog).
 */
class DeleteClickListener implements View.OnClickListener {

    final BatteryPatternActivity activity;

    DeleteClickListener(BatteryPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
    }
}
