package com.nd.hilauncherdev.plugin;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

/**
 * The counts the phone and messaging icons show in their bubbles, and the broadcast
 * ("hilauncherdev.application.hint") that tells them.
 */
public class PluginHintHelper {

    public static final String ACTION_HINT = "hilauncherdev.application.hint";
    public static final String TYPE_PHONE = "apphinttypephone";
    public static final String TYPE_SMS = "apphinttypesms";

    /**
     * The missed calls not yet seen.
     */
    public static int getHintCount(Context context) {
        return count(context, CallLog.Calls.CONTENT_URI,
                CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"});
    }

    /**
     * The unread messages in the inbox.
     */
    static int getUnreadSmsCount(Context context) {
        return count(context, Uri.parse("content://sms/inbox"), "read=?", new String[]{"0"});
    }

    static void sendHint(Context context, String type, int count) {
        Intent intent = new Intent(ACTION_HINT);
        intent.putExtra("apphinttype", type);
        intent.putExtra("apphintcount", count);
        context.sendBroadcast(intent);
    }

    private static int count(Context context, Uri uri, String where, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_id"}, where, args, null);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            // no permission or no such provider: nothing to show
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
