/*
 * Decides once per process whether this install falls in a one-in-100 analytics sample.
 * initSampleBucket loads the stored bucket and, if none is stored, draws one only on a supported
 * device running the version code written in the code, saving both bucket and version. isEnabled
 * requires that saved version and bucket 0, and reportIfEnabled logs an event when both hold.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;

import java.util.Random;

public class SampleGate {

    private static int bucketCount = 100;
    private static int sampleBucket;
    private static boolean initialized = false;

    private static SampleGate mInstance = new SampleGate();

    private SampleGate() {

    }

    public static SampleGate getInstance() {
        return mInstance;
    }

    private void initSampleBucket(Context context) {
        if (initialized) {
            return;
        }
        // initialized is set before any early return, so a version mismatch is not retried until
        // the process restarts.
        initialized = true;
        sampleBucket = LauncherPreferences.getInstance().getAbTestFlag();
        if (sampleBucket == -1 && LauncherCompat.isSupported(context)) {
            int verCode = getVersionCode(context);
            if (verCode != 5210) {
                return;
            }
            Random random = new Random();
            // nextInt(100) yields 0 to 99, so bucket 0 selects about one install in 100.
            sampleBucket = random.nextInt(bucketCount);
            LauncherPreferences.getInstance().setAbTestFlag(sampleBucket);
            LauncherPreferences.getInstance().setAbTestVersion(5210);
        }
    }

    private boolean isSampled(Context context) {
        initSampleBucket(context);
        return sampleBucket == 0;
    }

    private int getVersionCode(Context context) {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
        } catch (Exception e) {
            // 0 on failure never matches the expected version, so the bucket stays unassigned.
            verCode = 0;
        }
        return verCode;
    }

    public boolean isEnabled(Context context) {

        return LauncherPreferences.getInstance().getAbTestVersion() == 5210 && isSampled(context);
    }

    public void reportIfEnabled(Context context) {
        initSampleBucket(context);
        if (isEnabled(context)) {
            EventLogger.logEvent(context, 1231535);
        }
    }
}
