/*
 * Runnable that calls saveBatteryRecord on the BatteryMemoryManager singleton for its context;
 * BatteryPointLogReceiver passes instances to ThreadUtil.execute rather than saving inline.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.receiver;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryMemoryManager;

class BatteryLogTask implements Runnable {

    final BatteryPointLogReceiver receiver;

    private final Context context;

    BatteryLogTask(BatteryPointLogReceiver receiver, final Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        BatteryMemoryManager.getInstance(context).saveBatteryRecord();
    }
}
