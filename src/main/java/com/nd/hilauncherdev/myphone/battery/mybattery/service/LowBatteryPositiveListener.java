package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.DialogInterface;

/**
 * The low-battery dialog's power-saving button: switches to the power saving mode and shows the
 * battery in the notification bar.
 */
class LowBatteryPositiveListener implements DialogInterface.OnClickListener {

    final BatteryService service;

    LowBatteryPositiveListener(final BatteryService service) {
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        service.startNotificationService();
        dialog.dismiss();
    }
}
