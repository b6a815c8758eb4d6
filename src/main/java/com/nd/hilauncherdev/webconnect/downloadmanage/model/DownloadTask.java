/*
 * Turns AbstractDownloadTask callbacks into updates to the static DownloadQueue, calls to a state
 * listener and, for theme packages, broadcasts. When built from a BaseDownloadInfo, it stores
 * itself on that info and reports through a DownloadStateBroadcaster. On pause, completion or
 * failure, it removes the task from the queue lists and calls startNextWaiting. That method starts
 * the head of the waiting list only when nothing is active and the network is up. Paused tasks,
 * and tasks that failed without network, are appended to the waiting list again after that step.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.util.Log;

import com.nd.hilauncherdev.framework.download.AbstractDownloadTask;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.shop.shop3.model.ThemeDownloadBroadcaster;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.actions.DownloadAction;

/**
 * 下载任务实现类
 *
 */
public class DownloadTask extends AbstractDownloadTask {

    private DownloadStateListener listener = null;

    /**
     * Copies url, directory, name and id from the info; the four-argument constructor alone leaves
     * listener null, so listener calls are skipped.
     */
    public DownloadTask(final BaseDownloadInfo info) {
        this(info.getDownloadUrl(), info.getSavedDir(), info.getSavedName(), info.getId());
        info.task = this;
        downloadInfo = info;
        listener = new DownloadStateBroadcaster(context);
    }

    public DownloadTask(String url, String filePath, String fileName, String taskFlag) {
        super(url, filePath, fileName, taskFlag);
    }

    @Override
    protected void onDownloadPaused(String missionFlag, String missionName,
                     int downloadSize, long downloadSpeed, long persent) {
        // 将任务从下载中队列中移到等待队列
        BaseDownloadInfo dlinfo = DownloadQueue.findTask(missionFlag);
        if (dlinfo != null) {
            DownloadQueue.removeTask(missionFlag);
        }

        // The next task is chosen before the paused one is added back. Example: with A active and
        // B waiting, pausing A empties the active list, B starts, and then A goes behind any
        // remaining waiting tasks.
        startNextWaiting();

        if (dlinfo != null) {
            DownloadQueue.addWaiting(dlinfo);
        }

        if (listener != null) {
            listener.onPaused(missionFlag, missionName, downloadSize);
        }

    }

    @Override
    protected void onDownloadBegin(String missionFlag, String missionName, long fileSize, int statusCode) {
        if (listener != null) {
            listener.onBegin(missionFlag, missionName, statusCode);
        }
        if (isTheme()) {
            ThemeDownloadBroadcaster.sendStart(context, missionFlag);
        }

        Log.i("hjiang", "--> begin : " + DownloadQueue.findTask(missionFlag).getTitle());
    }

    @Override
    protected void onDownloadProgress(String missionFlag, String missionName, long downloadSize, long fileSize,
                     int statusCode) {
        // Skips the update when the size is unknown, which avoids dividing by zero. The math is
        // done in long before the cast: 512 of 2048 bytes gives 51200/2048 = 25.
        if (fileSize > 0) {
            downloadInfo.progress = (int) (downloadSize * 100 / fileSize);
        }
        if (listener != null) {
            listener.onProgress(missionFlag, missionName, statusCode);
        }
        if (isTheme()) {
            // Reports the in-progress file as the info's file path with ".tmp" appended.
            ThemeDownloadBroadcaster.sendProgress(context, missionFlag, downloadInfo.progress,
                    downloadInfo.getFilePath() + ".tmp", fileSize, downloadSize);
        }
    }

    @Override
    protected void onDownloadCompleted(String missionFlag, String missionName, String fileRealPath, long fileSize) {
        // 下载完成
        BaseDownloadInfo task = DownloadQueue.findTask(missionFlag);
        // The completion handler runs while the task can still be found; the task is removed only
        // afterwards.
        if (task != null) {
            DownloadCompleteHandler.handle(context, task);
            DownloadQueue.removeTask(missionFlag);
            Log.i("hjiang", "--> completed : " + task.getTitle());
        }

        // Once the finished task is removed, the active list can be empty, so the next waiting
        // task may start.
        startNextWaiting();

        if (listener != null) {
            listener.onCompleted(missionFlag, missionName, fileRealPath);
        }
        if (isTheme()) {
            ThemeDownloadBroadcaster.sendDownloadComplete(context, missionFlag, missionName, fileRealPath);
        }

        // The action is taken from downloadInfo's type; task here is null when the id was not in
        // either list.
        DownloadAction action = downloadInfo.getDownloadType().getAction();
        if (null != action) {
            action.onDownloadCompleted(context, task, fileRealPath);
        }


    }

    @Override
    protected void onDownloadFailed(String missionFlag, String missionName) {
        // 下载失败
        BaseDownloadInfo dlinfo = DownloadQueue.findTask(missionFlag);
        if (dlinfo != null) {
            DownloadQueue.removeTask(missionFlag);
            // The task goes back to waiting only when the network is down; any other failure drops
            // it from both lists, though it stays in knownTasks.
            if (!DeviceUtil.isNetworkAvailable(context)) {
                DownloadQueue.addWaiting(dlinfo);
            }
        }

        startNextWaiting();

        if (listener != null)
            listener.onFailed(missionFlag, missionName);
        if (isTheme()) {
            ThemeDownloadBroadcaster.sendFailed(context, missionFlag);
        }
    }

    /** A theme package also tells its steps by ThemeDownloadBroadcaster (keyed by the theme id). */
    private boolean isTheme() {
        // The null check covers tasks built without an info object.
        return downloadInfo != null && downloadInfo.getDownloadType() == DownloadFileType.FILE_THEME;
    }

    private void startNextWaiting() {
        // Starts at most one waiting task per call, and only when canStartDownload passes.
        if (DownloadQueue.canStartDownload()) {
            BaseDownloadInfo task = DownloadQueue.pollWaiting();
            if (task != null) {
                task.start();
            }
        }
    }


    @Override
    public final void cancel() {
        // Clears the id from both queue lists before the base cancel runs; the entry stays in
        // knownTasks.
        DownloadQueue.removeTask(downloadInfo.getId());
        super.cancel();
    }

}
