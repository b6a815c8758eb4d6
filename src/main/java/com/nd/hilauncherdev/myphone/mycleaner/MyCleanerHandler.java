/*
 * Main-thread message handler that drives MyCleanerActivity's one-key clean screen. Codes 1 and 2
 * report the memory and cache scan results into the auto log and advance progress, and code 2 then
 * shows the clean result; codes 8 and 9 write the memory row's description in cleanListView; code
 * 14 ends a clean, either resetting the screen after a cancel or computing the new score and
 * improvement percentage; code 15 only updates progress. Codes 1 and 2 do nothing once the shared
 * cancelled flag is set.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.mycleaner.core.CleanerUtil;
import com.nd.hilauncherdev.myphone.util.MemoryUtil;

class MyCleanerHandler extends Handler {
    final MyCleanerActivity activity;

    MyCleanerHandler(MyCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Shared across cases; each case that uses it fills it from msg.obj or from a rescan.
        long[] dataArray = null;
        switch (msg.what) {
            case 1:
                if (!activity.cancelled.get()) {
                    dataArray = (long[]) msg.obj;
                    // The payload is read as {count, bytes}; a log line is added only when the
                    // count is positive, but progress and the scan label advance either way.
                    if (dataArray != null && dataArray.length == 2
                            && dataArray[0] > 0) {
                        // scanFontFormat wraps each value, so the description receives
                        // pre-formatted count and size strings.
                        String mct = String.format(activity.scanFontFormat,
                                dataArray[0]);
                        String mst = String.format(activity.scanFontFormat,
                                Formatter.formatFileSize(activity.context,
                                        dataArray[1]));
                        String desc = String
                                .format(
                                        activity
                                                .getString(R.string.mycleaner_memory_clean_desc), mct,
                                        activity
                                                .getString(R.string.mycleaner_memory_can_clean)
                                                + activity
                                                        .getString(R.string.mycleaner_clean_scaning_memory),
                                        mst);
                        activity.autoLogView.addLog(
                                "1",
                                activity.iconRes, desc);
                        activity.autoLogView.showLog(0);
                    }
                    // After the memory results, the label moves on to the cache scan step.
                    activity.updateProgress();
                    activity.setScanText(
                            activity.getString(R.string.mycleaner_clean_scaning_cache),
                            true);
                }
                break;
            case 2:
                if (!activity.cancelled.get()) {
                    dataArray = (long[]) msg.obj;
                    // Same {count, bytes} check as code 1; code 2 is the last scan step, so
                    // showCleanResult follows.
                    if (dataArray != null && dataArray.length == 2
                            && dataArray[0] > 0) {
                        String mct = String.format(activity.scanFontFormat,
                                dataArray[0]);
                        String mst = String.format(activity.scanFontFormat,
                                Formatter.formatFileSize(activity.context,
                                        dataArray[1]));
                        String desc = String
                                .format(
                                        activity
                                                .getString(R.string.mycleaner_sdcommon_clean_desc),
                                        mct,
                                        activity.getString(R.string.mycleaner_clean_scaning_cache),
                                        mst);
                        activity.autoLogView.addLog(
                                "2",
                                activity.iconRes, desc);
                        activity.autoLogView.showLog(0);
                    }
                    activity.updateProgress();
                    activity.showCleanResult();
                }
                break;

            case 8:
                if (msg.obj != null) {
                    dataArray = (long[]) msg.obj;
                } else {
                    // Without a payload, the freed amounts are derived as the sizes saved by
                    // ScanMemoryRunnable minus what a new scan still finds, so activity.sizes must
                    // already hold a result. Example: sizes {12, 300 MB} and left {4, 120 MB} give
                    // {8, 180 MB}.
                    long[] left = activity.scanner.scanProcesses(true);
                    dataArray = new long[] { activity.sizes[0] - left[0],
                            activity.sizes[1] - left[1] };
                }
                // The description is updated only when at least one item was freed; otherwise row
                // 0 keeps its previous text.
                if (dataArray[0] > 0) {
                    String desc = String
                            .format(
                                    activity
                                            .getString(R.string.mycleaner_memory_clean_finish_desc),
                                    dataArray[0],
                                    activity.getString(R.string.mycleaner_clean_scaning_memory),
                                    Formatter.formatFileSize(activity.context,
                                            dataArray[1]));
                    activity.cleanListView.setItemDesc(0, desc);
                }
                break;
            case 9:
                // The payload comes from ScanMemoryRunnable's scanProcesses(false) call; unlike
                // code 8, both values are wrapped in scanFontFormat.
                if (msg.obj != null) {
                    dataArray = (long[]) msg.obj;
                    if (dataArray[0] > 0) {
                        String desc = String
                                .format(
                                        activity
                                                .getString(R.string.mycleaner_memory_clean_desc),
                                        String
                                                .format(
                                                        activity.scanFontFormat,
                                                        String
                                                                .valueOf(dataArray[0])),
                                        activity.getString(R.string.mycleaner_clean_scaning_memory),
                                        String
                                                .format(
                                                        activity.scanFontFormat,
                                                        Formatter
                                                                .formatFileSize(
                                                                        activity.context,
                                                                        dataArray[1])));
                        activity.cleanListView.setItemDesc(0,
                                desc);
                    }
                }
                break;
            case 14:
                // A cancel that arrives while cleaning only resets the screen, and updateScore
                // sets the score instead of the released-memory formula below.
                if (activity.cancelled.get() && activity.cleaning.get()) {
                    activity.restoreHomeState();
                    activity.animView.setState(1);
                    activity.explainView.setVisibility(View.GONE);
                    activity.updateScore();
                    break;
                }
                activity.removeHandlerMessages();
                // 按释放的内存计算清理后的评分及提升百分比
                long memoryValue = MemoryUtil.getInstance(activity.context).getTotalMemoryMb() * 1024 * 1024;
                // progress is treated as a percentage of total memory; zero is lifted to one so
                // the upPercent division never divides by zero.
                activity.progress = activity.progress == 0 ? 1
                        : activity.progress;
                // score is progress percent of total memory minus memorySizes[1] bytes, turned
                // back into a percentage and clamped to 0..100. Example: 2048 MB total, progress
                // 60 and 205 MB released give 1288490188 - 214958080 = 1073532108 bytes, so a
                // score of 49.
                long score = (activity.progress * memoryValue / 100 - activity.memoryCleaner.memorySizes[1]);
                activity.score = (int) (score * 100 / memoryValue);
                activity.score = activity.score > 100 ? 100 : activity.score;
                activity.score = activity.score < 0 ? 0 : activity.score;

                // Improvement is the score drop relative to the old score, clamped to 0..100; with
                // the numbers above, (60 - 49) * 100 / 60 = 18.
                int upPercent = (activity.progress - activity.score) * 100
                        / activity.progress;
                upPercent = upPercent > 100 ? 100 : upPercent;
                upPercent = upPercent < 0 ? 0 : upPercent;
                String upstr = "<font color=\"" + CleanerUtil.highlightColor + "\">"
                        + upPercent + "%</font>";
                String desc = String.format(
                        activity.getString(R.string.mycleaner_auto_clean_finish_hit),
                        upstr);
                // When nothing was released, the hint text replaces the percentage and the score
                // stays at the old value.
                if (activity.memoryCleaner.memorySizes[1] <= 0) {
                    desc = activity
                            .getString(R.string.mycleaner_main_can_clean_more);
                    activity.score = activity.progress;
                }
                // Differences of two points or less count as no change, so the score snaps back to
                // progress.
                if (Math.abs(activity.score - activity.progress) <= 2) {
                    activity.score = activity.progress;
                }
                activity.setScanText(desc, false);
                activity.cancelButton
                        .setText(R.string.mycleaner_clean_finish_btn_text);
                // cleaning is cleared before onScanStart, so a later code 14 cannot take the
                // cancel branch, which needs both flags set.
                activity.cleaning.set(false);
                activity.animView.setState(3);
                activity.onScanStart();
                break;
            case 15:
                activity.updateProgress();
                break;
        }
    }
}
