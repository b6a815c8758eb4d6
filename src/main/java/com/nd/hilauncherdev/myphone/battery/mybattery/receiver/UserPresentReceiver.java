/*
 * Handles the unlock broadcast by reporting or undoing what ScreenOffReceiver did at screen off,
 * depending on two BatterySettings switches. With LockMemory on, it kills background processes
 * again and toasts the count freed. If that count is zero, it instead toasts the count saved under
 * LockMemoryClean at screen off and zeroes both saved counters. Either way it then broadcasts
 * com.nd.pandahome.cleaner. With LockWifi on, it turns wifi and auto sync back on when the state
 * saved at screen off says they were on and they are now off.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.receiver;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryMemoryManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;

/**
 * 解锁锁屏广播接收处理类
 */
public class UserPresentReceiver extends HiBroadcastStaticReceiver {

    @Override
    public void handleIntent(Context receiverContext, Intent intent) {
        try {
            // 从设置从获取是否需要进行锁屏清理
            if (BatterySettings.getInstance(receiverContext).getBoolean("LockMemory", false)) {
                //执行清理并取得清理结果
                int[] creanResult = BatteryMemoryManager.getInstance(receiverContext).killBackgroundProcesses();
                // Index 0 is the count shown in the toast, the same slot ScreenOffReceiver saves
                // as LockMemoryClean.
                if (creanResult[0] > 0) {
                    //清理进程提示
                    Toast.makeText(receiverContext, String.format(receiverContext.getString(R.string.battery_lock_clean_freed), creanResult[0]), Toast.LENGTH_SHORT).show();
                } else {
                    int lockScreenCleanClean = BatteryPrefs.getInstance(receiverContext).getInt("LockMemoryClean", 0);
                    //是否由息屏清理
                    if (lockScreenCleanClean > 0) {
                        Toast.makeText(receiverContext, String.format(receiverContext.getString(R.string.battery_lock_clean_freed), lockScreenCleanClean), Toast.LENGTH_SHORT).show();
                        // Zeroing both counters makes the screen-off result show only once; a
                        // later unlock with nothing freed shows no toast.
                        BatteryPrefs.getInstance(receiverContext).putInt("LockMemoryClean", 0);
                        BatteryPrefs.getInstance(receiverContext).putInt("LockAppClean", 0);
                    }
                }
                //每次都刷新内存显示
                Intent refreshIntent = new Intent("com.nd.pandahome.cleaner");
                receiverContext.sendBroadcast(refreshIntent);
            }

            if (BatterySettings.getInstance(receiverContext).getBoolean("LockWifi", false)) {
                int wifiState = BatteryHelper.getWifiState(receiverContext);
                // The code treats state value 1 as wifi being on, matching the check in
                // ScreenOffReceiver.
                boolean wifiIsOpened = (wifiState == 1); //取得当前wifi的状态

                boolean autoSyncIsOpened = BatteryHelper.isAutoSyncEnabled();
                // 锁屏开启wifi和同步
                boolean wifiStateLock = BatteryPrefs.getInstance(receiverContext).getBoolean("SettingLockWifiState", true);
                boolean wifiSyncLock = BatteryPrefs.getInstance(receiverContext).getBoolean("SettingLockAutoSyncState", true);
                // Both saved flags default to true, so if no screen off has recorded them, wifi
                // and sync are switched on whenever they are off.
                if (wifiStateLock && !wifiIsOpened) {
                    BatteryHelper.setWifiEnabled(receiverContext, true);
                }

                if (wifiSyncLock && !autoSyncIsOpened) {
                    BatteryHelper.setAutoSyncEnabled(receiverContext, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
