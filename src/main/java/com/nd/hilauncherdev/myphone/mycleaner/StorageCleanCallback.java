/*
 * Called when the storage clean view finishes. Unless the shared cancelled flag is set, it logs
 * the cache outcome under log id "2", turns the button green and sends code 14 so MyCleanerHandler
 * computes the final score. When cacheSizes reports a positive count, MemoryCleaner.clean is
 * handed to ThreadUtil through StorageCleanFinishRunnable and the log shows the count and
 * formatted size; otherwise a no-clean message is logged.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.text.format.Formatter;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.myphone.mycleaner.view.OnCleanFinishListener;

class StorageCleanCallback implements OnCleanFinishListener {

    final MyCleanerActivity activity;

    StorageCleanCallback(MyCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCleanFinish() {
        if (!activity.cancelled.get()) {
            if (activity.memoryCleaner.cacheSizes[0] > 0) {
                ThreadUtil.execute(new StorageCleanFinishRunnable(this));
                // cleanFontFormat wraps the count and the size before they fill the three
                // placeholders of the finish description.
                String mct = String.format(activity.cleanFontFormat,
                        activity.memoryCleaner.cacheSizes[0]);
                String mst = String.format(activity.cleanFontFormat, Formatter
                        .formatFileSize(activity.context,
                                activity.memoryCleaner.cacheSizes[1]));
                String desc = String
                        .format(
                                activity
                                        .getString(R.string.mycleaner_storage_clean_finish_desc),
                                mct, activity
                                        .getString(R.string.mycleaner_clean_scaning_cache),
                                mst);
                activity.autoLogView.addLog("2",
                        activity.checkedRes, desc);
            } else {
                activity.autoLogView
                        .addLog(
                                "2",
                                activity.checkedRes,
                                activity
                                        .getString(R.string.mycleaner_cache_no_clean));
            }
            activity.cancelButton
                    .setBackgroundResource(R.drawable.common_btn_green_selector);
            activity.handler.sendEmptyMessage(14);
        }
    }
}
