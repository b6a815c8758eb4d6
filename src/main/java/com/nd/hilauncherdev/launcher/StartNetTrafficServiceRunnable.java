/*
 * Runnable that starts the network-traffic float service, addressed by class name, only when the
 * nettraffic preference start_net_lis is true and that service is not already running.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.ServiceStateUtils;

class StartNetTrafficServiceRunnable implements Runnable {
    final Launcher launcher;

    StartNetTrafficServiceRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @SuppressWarnings("deprecation")
	@Override
	public void run() {
        // Above API level 8 the preferences are opened with MODE_MULTI_PROCESS so values written
        // by another process are read again; older levels use MODE_WORLD_READABLE. A missing key
        // reads as false.
        if (this.launcher.getSharedPreferences("nettraffic", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_WORLD_READABLE).getBoolean("start_net_lis", false)
                && !ServiceStateUtils.isServiceRunning(this.launcher, this.launcher.getPackageName(), "com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService")) {
            Intent intent = new Intent();
            intent.setClassName(this.launcher, "com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService");
            IntentUtils.startServiceSafely(this.launcher, intent);
        }
    }
}
