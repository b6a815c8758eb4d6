/*
 * Handles the dialog's negative button by only closing the dialog. No battery setting or power
 * mode changes.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.DialogInterface;

/**
 * The low-battery dialog's ignore button: closes the dialog.
 */
class LowBatteryNegativeListener implements DialogInterface.OnClickListener {

    final BatteryService service;

    LowBatteryNegativeListener(final BatteryService service) {
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same for any button index that arrives in which.
        dialog.dismiss();
    }
}
