/*
 * After normal dispatch, turns message 1 into a long toast built from the sd_cache_clean_done
 * format, filled in with the activity's cacheSize.
 */
package com.nd.hilauncherdev.datamodel;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.nd.android.pandahome2.R;

class ToastHandler extends Handler {
    final SdCacheCleanActivity activity;
    ToastHandler(SdCacheCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        // Runs the usual callback and handleMessage path first, so the toast only adds to whatever
        // handling the message already got.
        super.dispatchMessage(message);
        if (message.what == 1) {
            String format = activity.getResources().getString(R.string.sd_cache_clean_done);
            Toast.makeText(activity, String.format(format,
                    activity.cacheSize),
                    Toast.LENGTH_LONG).show();
        }
    }
}
