/*
 * Registers for the sticky battery-changed broadcast on create. Each time the broadcast arrives,
 * it redraws one notification with the level and the charging flag. Every notify uses
 * NOTIFICATION_ID, so it replaces the previous notification. onDestroy unregisters the receiver
 * and cancels that same id through BatteryHelper.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

/**
 * Keeps the battery level in the status bar: an ongoing notification, updated on each battery
 * change, that opens MyBatteryActivity. Stopping the service removes it.
 */
public class BatteryNotificationService extends Service {

    /** The id of the status bar battery notification. */
    public static final int NOTIFICATION_ID = 0x42415454;

    private static final String CHANNEL_ID = "battery_level";

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A nonzero plugged extra counts as charging.
            showLevel(BatteryHelper.parseLevel(intent), intent.getIntExtra("plugged", 0) != 0);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // For a sticky broadcast, registerReceiver returns the last intent, or null if none was
        // sent yet. So the notification appears without waiting for the next battery change.
        Intent battery = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            showLevel(BatteryHelper.parseLevel(battery), battery.getIntExtra("plugged", 0) != 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before cancelling stops a later broadcast from posting the notification
        // again.
        unregisterReceiver(batteryReceiver);
        BatteryHelper.cancelNotification(this);
    }

    private void showLevel(int level, boolean charging) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist from API 26 on. The channel is created only when it is missing, with
            // low importance.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.battery_notification_title), NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Intent open = new Intent(this, MyBatteryActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is added only from API 23 on. FLAG_UPDATE_CURRENT reuses the existing
        // pending intent for this request code and updates its extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setSmallIcon(R.drawable.logo_mini)
                .setContentTitle(getString(R.string.battery_notification_title))
                .setContentText(getString(charging ? R.string.battery_level_charging : R.string.battery_level, level))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, open, flags));
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
