/*
 * Runnable that starts BatteryService with an explicit intent, using the launcher as context, so a
 * caller can post the start to run later.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

/**
 * 启动电池服务
 */
class StartBatteryServiceRunnable implements Runnable {
    final Launcher launcher;

    StartBatteryServiceRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.startService(new Intent(this.launcher, BatteryService.class));
    }
}
