/*
 * Decides when the one-key need and play shortcuts show their prompt, using per-action timestamps
 * stored in the "settings" preferences. When a masked item is seen, the current time is stored
 * under its action and an alarm is set refreshInterval later. The alarm broadcast reaches a
 * receiver that posts CellTagRefresher on the handler, and that task sets the masked items'
 * timestamps back to 0. A key counts as expired once refreshInterval has passed since its stored
 * time, and a key never written reads as 0.
 */
package com.nd.hilauncherdev.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.framework.NewMaskHelper;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

public class OneKeyPhoneTracker
{
    public static final String ONE_KEY_PHONE_NEED = "com.nd.android.pandahome2.ONE_KEY_PHONE_NEED";

    public static final String ONE_KEY_PHONE_PLAY = "com.nd.android.pandahome2.ONE_KEY_PHONE_PLAY";

    /**
     * 172800000 ms, that is 48 hours; it serves both as the expiry window and as the alarm delay.
     */
    private long refreshInterval = 172800000L;

    /**
     * Created with the instance, so the refresh task runs on the looper of the thread that first
     * calls getInstance.
     */
    private Handler handler = new Handler();

    private Runnable refreshTask = new CellTagRefresher(this);

    /**
     * Read at construction, so DataModelUtils must already hold a context when getInstance is
     * first called.
     */
    private SharedPreferences prefs = DataModelUtils.getContext().getSharedPreferences(
            "settings", Context.MODE_PRIVATE);

    private static OneKeyPhoneTracker instance;

    private static Object lock = new Object();

    /** The context whose receiver hears the refresh alarm. */
    private Context receiverContext;

    private OneKeyPhoneTracker()
    {

    }

    public static OneKeyPhoneTracker getInstance()
    {
        synchronized (lock)
        {
            if (null == instance)
            {
                instance = new OneKeyPhoneTracker();
            }
            return instance;
        }
    }

    private void scheduleRefreshAlarm()
    {
        long delay = refreshInterval;
        PendingIntent executePending;
        Intent execute = new Intent();
        execute.setAction("com.nd.android.ilauncher.ACTION_REFRESH_NEW_MASK");
        executePending = PendingIntent.getBroadcast(DataModelUtils.getContext(), 0,
                execute, 0);
        // The receiver is registered once per DataModelUtils context, and again only if that
        // context changes.
        if (receiverContext != DataModelUtils.getContext()) {
            // The alarm brings the prompts back: its broadcast runs the refresh task.
            receiverContext = DataModelUtils.getContext();
            receiverContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    handler.post(refreshTask);
                }
            }, new IntentFilter(execute.getAction()));
        }
        Time time = new Time();
        time.set(delay + System.currentTimeMillis());
        long installed = time.toMillis(true);
        AlarmManager alarm = (AlarmManager) DataModelUtils.getContext().getSystemService(Context.ALARM_SERVICE);
        // Cancelling first replaces any earlier alarm, because a PendingIntent with the same
        // action and request code 0 matches it, so at most one refresh alarm from here stays
        // pending.
        alarm.cancel(executePending);
        alarm.set(AlarmManager.RTC_WAKEUP, installed, executePending);
    }

    /**
     * Acts only on items with a new mask, which are cast to ShortcutInfo; the stored time restarts
     * the expiry window and the view redraws at once.
     */
    public void markItemSeen(View view, ItemInfo item)
    {
        if (NewMaskHelper.hasNewMask(item))
        {
            ShortcutInfo shortcut = (ShortcutInfo) item;
            saveTimestamp(shortcut.intent.getAction(),
                    System.currentTimeMillis());
            view.invalidate();
            scheduleRefreshAlarm();
        }
    }

    public void saveTimestamp(String key, long value)
    {
        this.prefs.edit().putLong(key, value).commit();
    }

    public boolean shouldShowOneKeyPrompt(Context context, ItemInfo info)
    {
        // Each item kind is checked against its own fixed key; for example, a need item whose key
        // was saved 50 hours ago shows the prompt, while one saved 10 hours ago does not.
        return ((this.isOneKeyNeed(info)) && (this.isExpired(OneKeyPhoneTracker.ONE_KEY_PHONE_NEED)))
                || ((this.isOneKeyPlay(info)) && (this.isExpired(OneKeyPhoneTracker.ONE_KEY_PHONE_PLAY)));
    }

    public boolean isOneKeyNeed(ItemInfo info)
    {
        if ((info instanceof ShortcutInfo)
                && (info.itemType == 2015))
        {
            ShortcutInfo shortcut = (ShortcutInfo) info;
            if ((shortcut.intent != null)
                    && (OneKeyPhoneTracker.ONE_KEY_PHONE_NEED.equals(shortcut.intent.getAction())))
            {
                return true;
            }
        }
        return false;
    }

    public boolean isExpired(String key)
    {
        // A key reset to 0 by CellTagRefresher counts as expired at once.
        return System.currentTimeMillis() - getTimestamp(key) >= refreshInterval;
    }

    public long getTimestamp(String key)
    {
        return this.prefs.getLong(key, 0L);
    }

    public boolean isOneKeyPlay(ItemInfo info)
    {
        if ((info instanceof ShortcutInfo)
                && (info.itemType == 2015))
        {
            ShortcutInfo shortcut = (ShortcutInfo) info;
            if ((shortcut.intent != null)
                    && (OneKeyPhoneTracker.ONE_KEY_PHONE_PLAY.equals(shortcut.intent.getAction())))
            {
                return true;
            }
        }
        return false;
    }

}
