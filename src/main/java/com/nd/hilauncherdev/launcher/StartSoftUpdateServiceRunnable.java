/*
 * Runnable that starts SoftUpdateService through an explicit intent with the launcher as context,
 * checking nothing before the start.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

import com.nd.hilauncherdev.webconnect.versionupdate.SoftUpdateService;

/**
 * 启动软件更新服务
 */
class StartSoftUpdateServiceRunnable implements Runnable {
    final Launcher launcher;

    StartSoftUpdateServiceRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.startService(new Intent(this.launcher, SoftUpdateService.class));
    }
}
