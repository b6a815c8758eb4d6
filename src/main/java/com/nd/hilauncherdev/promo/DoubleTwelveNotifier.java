/*
 * Posts a promotion notification whose tap broadcasts the icon-creation action that
 * DoubleTwelveReceiver checks for. Nothing is posted once the receiver has set the preference
 * flag, or while promotions are disabled, so the notice stops after the first handled tap.
 */
package com.nd.hilauncherdev.promo;

import com.nd.android.pandahome2.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.VersionUtil;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class DoubleTwelveNotifier {

    /* 显示双十二广告 */
    public static void show(Context context) {

        // 如果没有创建过双十二图标
        if(!SettingsPreferences.getInstance2().getPrefs().getBoolean(
                DoubleTwelveReceiver.PREF_KEY_HAS_CREATE_DOUBLETWELVE_ICON, false)
                && VersionUtil.isPromotionEnabled()){
            Intent intent = new Intent(DoubleTwelveReceiver.ACTION_CREATE_DOUBLETWELVE_ICON);
            // Request code 0 with FLAG_UPDATE_CURRENT keeps a single pending broadcast, updating
            // its extras on each call.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(
                    R.drawable.doubletwelve_notify_icon,
                    context.getString(R.string.doubletwelve_notify_desc),
                    System.currentTimeMillis());
            // AUTO_CANCEL removes the notification once it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.setLatestEventInfo(context,
                    context.getResources().getString(R.string.doubletwelve_notify_desc),
                    context.getString(R.string.doubletwelve_notify_content),
                    contentIntent
            );
            // The string resource id doubles as the notification id, so calling show again
            // replaces the existing notification rather than adding a second one.
            notificationManager.notify(R.string.doubletwelve_notify_desc, notification);
        }
    }
}
