package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;

/**
 * The low-battery dialog's power-saving button: switches to the low-battery power mode.
 */
class LowBatteryPositiveListener implements DialogInterface.OnClickListener {

    final BatteryService service;

    LowBatteryPositiveListener(final BatteryService service) {
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatternStore.getInstance(service.context).switchTo(
                BatterySettings.getInstance(service.context).getSwitchModeId());
        dialog.dismiss();
    }
}
