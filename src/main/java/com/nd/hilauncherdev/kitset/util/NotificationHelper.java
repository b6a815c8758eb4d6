package com.nd.hilauncherdev.kitset.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

/**
 * Toasts and status-bar notifications of the launcher.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "launcher";

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * A notification about an app with its icon: title, text and a second, smaller line. The same
     * title replaces the earlier notification.
     */
    public static void show(Context context, String title, Bitmap icon, String text, String subText) {
        Notification.Builder builder = builder(context)
                .setSmallIcon(smallIcon(context))
                .setLargeIcon(icon)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setAutoCancel(true);
        manager(context).notify(title == null ? 0 : title.hashCode(), builder.build());
    }

    /** A notification with no sound of its own; see the six-argument form. */
    public static void showNotification(Context context, int iconId, int titleId, int textId, Intent intent) {
        showNotification(context, iconId, titleId, textId, intent, null);
    }

    /**
     * A notification with the title and text strings, posted under titleId so a later one of the
     * same kind replaces it (and titleId cancels it). Tapping it starts the intent's activity when
     * the intent names a component, or sends the intent's broadcast when it names only an action.
     * sound, when not null, is played when it is posted.
     */
    public static void showNotification(Context context, int iconId, int titleId, int textId, Intent intent, Uri sound) {
        CharSequence title = context.getText(titleId);
        Notification.Builder builder = builder(context)
                .setSmallIcon(iconId)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(context.getText(textId))
                .setAutoCancel(true);
        if (sound != null) {
            builder.setSound(sound);
        }
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            if (intent.getComponent() != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setContentIntent(PendingIntent.getActivity(context, titleId, intent, flags));
            } else if (intent.getAction() != null) {
                builder.setContentIntent(PendingIntent.getBroadcast(context, titleId, intent, flags));
            }
        }
        manager(context).notify(titleId, builder.build());
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification.Builder builder(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = manager(context);
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.core_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            return new Notification.Builder(context, CHANNEL_ID);
        }
        return new Notification.Builder(context);
    }

    private static int smallIcon(Context context) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : R.drawable.logo_mini;
    }
}
