package com.nd.hilauncherdev.launcher.support;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Records the user's state some time after the launcher started: when it last ran and how many
 * days it has been used, in the "user_state" preferences. It stops once that is written.
 */
public class UserStateService extends Service {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences prefs = getSharedPreferences("user_state", MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = prefs.getLong("last_active_time", 0);
        SharedPreferences.Editor editor = prefs.edit().putLong("last_active_time", now);
        // A new day of use is counted at most once a day.
        if (last / DAY != now / DAY) {
            editor.putInt("active_days", prefs.getInt("active_days", 0) + 1);
        }
        editor.apply();
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
