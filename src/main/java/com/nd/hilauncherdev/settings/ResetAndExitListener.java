/*
 * Resets the launcher to its initial state and ends its process. It resets settings, clears
 * download info and local data, broadcasts theme id "0", stops the traffic float service,
 * broadcasts exit actions and cancels notifications. It then clears stored data and kills its own
 * process.
 */
package com.nd.hilauncherdev.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.nd.hilauncherdev.appstore.AppStoreHelper;
import com.nd.hilauncherdev.kitset.util.DataUtils;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;
import com.nd.hilauncherdev.theme.cache.ThemeConstants;

class ResetAndExitListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;

    ResetAndExitListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Settings are reset before the rest of the data is cleared, while the activity is still
        // usable as a context.
        BackupRestoreHelper.resetSettings(activity);
        //清空下载信息数据
        AppStoreHelper.clearDownloadInfo(activity.getApplicationContext());
        activity.resetLocalData();
        // 通知新主题应用
        final Intent intent = new Intent(ThemeConstants.themeInfoAction);
        // With this flag, receivers in packages that are in the stopped state also get the theme
        // broadcast.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("themeid", "0");
        activity.sendBroadcast(intent);
        //停止流量悬浮窗服务
        Intent netTraffic = new Intent();
        // The service is addressed by class name within this package, so no compile-time
        // dependency on that class is needed.
        netTraffic.setClassName(activity, 
        		"com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService");
        activity.stopService(netTraffic);
      //发送广播通知退出悬浮窗
    	Intent netTrafficExit = new Intent("nd.pandahome.NET_TRAFFIC_EXIT_ACTION");
    	activity.sendBroadcast(netTrafficExit);
    	
    	Intent themeMarketExit = new Intent("nd.ilauncher.THEME_MARKET_EXIT_ACTION");
    	activity.sendBroadcast(themeMarketExit);
    	
    	//清除所有与通知相关的
    	NotificationManager nm = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted, not only those from one feature.
        nm.cancelAll();
    	
        //清除数据库
        DataUtils.clearData(activity.getApplicationContext(),true);
        // Must stay last: nothing after this call runs. Broadcasts sent above are only queued, so
        // nothing here waits for them to be delivered.
        Process.killProcess(Process.myPid());
    }

}
