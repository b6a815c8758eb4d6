package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

/**
 * 电池状态变化广播接收: on each battery change keeps the charge log, the remaining charge time,
 * the low-battery alert and the low-battery mode switch up to date.
 */
class BatteryChangedReceiver extends BroadcastReceiver {

    final BatteryService service;

    BatteryChangedReceiver(final BatteryService service) {
        this.service = service;
    }

    /**
     * The charger counts as plugged when the "plugged" extra is nonzero; its value (AC, USB,
     * wireless) is the charge type of the log.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        int capacity = BatteryHelper.parseLevel(intent);
        int plugged = intent.getIntExtra("plugged", 0);
        boolean chargeStatus = plugged != 0;
        BatteryService.charging = chargeStatus;

        if (service.isBatteryStateChanged(capacity, chargeStatus)) {
            service.recordChargeLog(context, intent, capacity, chargeStatus, plugged);
        }
        BatteryPrefs prefs = BatteryPrefs.getInstance(context);
        prefs.putInt("current_capacity", capacity);
        prefs.putBoolean("charging_status", chargeStatus);
        prefs.putBoolean("is_trikle", chargeStatus && capacity == 100);

        service.onBatteryChanged(context, capacity, chargeStatus, intent);
        service.notifyLowBattery(context, capacity, chargeStatus);
        service.applyLowhitSwitch(context, capacity, chargeStatus);
    }
}
