/*
 * Moves private contacts' calls and messages out of the phone's stores each time either store
 * changes and each time the service is started. A refresh broadcast goes out only when capture
 * moved at least one row. One observer is registered for both stores in onCreate and unregistered
 * in onDestroy.
 */
package com.nd.hilauncherdev.privatezone.service;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.provider.Telephony;

import com.nd.hilauncherdev.privatezone.model.CallLogManager;

/**
 * Watches the phone's call log and messages while the launcher runs: each change moves the private
 * contacts' calls and messages into the private zone (CallLogManager.capture) and tells its lists.
 */
public class CommunicationMonitorService extends Service {

    private ContentObserver observer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Handler is bound to the thread running onCreate, the main thread for a service, so
        // capture runs there.
        observer = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                capture();
            }
        };
        // Passing true also reports changes to single rows. The deletes inside capture change the
        // store again, so the observer fires once more.
        getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, observer);
        getContentResolver().registerContentObserver(Telephony.Sms.CONTENT_URI, true, observer);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        capture();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    void capture() {
        if (new CallLogManager(this).capture() > 0) {
            sendBroadcast(new Intent("com.nd.hilauncherdev.privatezone.ACTION_REFRESH_ALL"));
        }
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(observer);
        super.onDestroy();
    }
}
