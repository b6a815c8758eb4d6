/*
 * Asks the service's battery manager to save one record, then stamps the time. Any exception is
 * printed and kept inside run, so it never reaches the thread or executor running the task.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;

/**
 * 记录电池数据: writes one battery record and the time it was taken ("lastCountTime").
 */
class BatteryRecordTask implements Runnable {

    final BatteryService service;

    BatteryRecordTask(final BatteryService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.batteryManager.saveBatteryRecord();
            // This runs only after the save returns, so a failed save leaves lastCountTime at its
            // earlier value.
            BatteryPrefs.getInstance(service).putLong("lastCountTime", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
