/*
 * Gathers static helpers the cleaner screens share: four ARGB colour constants, a two-button
 * dialog built through DialogFactory, and notifications posted and cancelled by id through
 * NotificationManager. showNotification creates the cleaner channel on first use where the system
 * needs channels, so callers need no setup before posting.
 */
package com.nd.hilauncherdev.myphone.mycleaner.core;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.DialogFactory;

/**
 * Colours, dialogs and notifications of the cleaner screens. The colours are ARGB ints; written
 * into a font tag they are read as decimal colour numbers.
 */
public class CleanerUtil {

    public static final int COLOR_NORMAL = 0xFF2E9E48;
    public static final int COLOR_WARNING = 0xFFF08C00;
    public static final int COLOR_DANGER = 0xFFD93025;
    public static final int COLOR_HIGHLIGHT = 0xFF1A73E8;
    /**
     * Same value as COLOR_HIGHLIGHT under a second name.
     */
    public static final int highlightColor = COLOR_HIGHLIGHT;

    /**
     * Channel id shared by every cleaner notification; the channel is created once and then
     * reused.
     */
    private static final String CHANNEL_ID = "mycleaner";

    /** A dialog with a title, a message, the caller's view, then OK and Cancel. */
    public static Dialog createDialog(Context context, View view, String title, String message,
                                      DialogInterface.OnClickListener okListener,
                                      DialogInterface.OnClickListener cancelListener) {
        return DialogFactory.createCustomViewDialog(context, -1, title, message, view,
                context.getText(android.R.string.ok), context.getText(android.R.string.cancel),
                okListener, cancelListener);
    }

    /** A notification under id with the cleaner's title and text; a tap starts intent. */
    public static void showNotification(Context context, int id, Intent intent, String text) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel, so the builder gets one; older versions use
        // the plain builder.
        if (Build.VERSION.SDK_INT >= 26) {
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.mycleaner_title_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The caller's Intent is changed in place; the new-task flag lets it start an activity
        // from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 23 and up get FLAG_IMMUTABLE as well; UPDATE_CURRENT makes a second post under the
        // same id refresh the extras of the earlier pending intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setSmallIcon(R.drawable.mycleaner_find_clean_icon)
                .setContentTitle(context.getString(R.string.mycleaner_title_name))
                .setContentText(text)
                .setTicker(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, flags));
        // Posting under an id already shown replaces that notification; cancelNotification removes
        // it by the same id.
        nm.notify(id, builder.build());
    }

    public static void cancelNotification(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
