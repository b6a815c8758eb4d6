/*
 * On screen off, applies the two lock options and may queue a battery record. With LockMemory on,
 * it kills background processes and saves both result counts for UserPresentReceiver to report.
 * With LockWifi on, it saves whether wifi and auto sync were on, then turns off whichever were on.
 * Last, if shouldLogBattery allows, it submits the service's logRunnable to the service's
 * single-thread executor.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryMemoryManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;

/**
 * 关屏广播接收器
 */
class ScreenOffReceiver extends BroadcastReceiver {

    final BatteryService service;

    ScreenOffReceiver(final BatteryService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果开启了锁屏清理选项
        if (BatterySettings.getInstance(service.context).getBoolean("LockMemory", false)) {
            // 进行结束后台进程操作
            int[] lockMemResult = BatteryMemoryManager
                    .getInstance(context).killBackgroundProcesses();

            // Index 0 goes to LockMemoryClean and index 1 to LockAppClean; UserPresentReceiver
            // shows the first and zeroes both.
            BatteryPrefs.getInstance(context).putInt("LockMemoryClean", lockMemResult[0]);
            BatteryPrefs.getInstance(context).putInt("LockAppClean", lockMemResult[1]);
        }

        if (BatterySettings.getInstance(service.context).getBoolean("LockWifi", false)) {
            // 若开启了锁屏关闭wifi和自动同步选项

            // 获取wifi的状态
            boolean wifiState = (BatteryHelper.getWifiState(context) == 1);
            // 获取自动同步的状态
            boolean autoSyncState = BatteryHelper.isAutoSyncEnabled();

            //STORE wifi and 自动同步的状态
            BatteryPrefs.getInstance(context).putBoolean("SettingLockWifiState", wifiState);
            BatteryPrefs.getInstance(context).putBoolean("SettingLockAutoSyncState", autoSyncState);

            // The states are saved before anything is switched off, so UserPresentReceiver turns
            // back on only what was on.
            if (wifiState) {
                BatteryHelper.setWifiEnabled(context, false);
            }
            if (autoSyncState) {
                BatteryHelper.setAutoSyncEnabled(context, false);
            }
        }

        //记录电池数据
        if (service.shouldLogBattery()) {
            service.executor.execute(service.logRunnable);
        }
    }

}
