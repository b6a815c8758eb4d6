package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.io.File;
import java.util.Map;

/**
 * Entry to the download queue: adds downloads, which start at once when nothing else is
 * downloading and the network is up, and otherwise wait their turn.
 */
public class DownloadManagerModel implements ServiceConnection {

    /** Told when the download service is bound, so the lists can be read. */
    public interface Callback {
        void onReady();
    }

    private final Context context;
    private Callback callback;
    private boolean ready;

    public DownloadManagerModel(Context context) {
        this.context = context;
    }

    /** Binds the download service; the callback hears when it is there. */
    public void setCallback(Callback callback) {
        this.callback = callback;
        context.bindService(new Intent(context, DownloadServerService.class), this, Context.BIND_AUTO_CREATE);
    }

    public boolean isReady() {
        return ready;
    }

    public void release() {
        if (callback != null) {
            callback = null;
            ready = false;
            context.unbindService(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ready = true;
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ready = false;
    }

    /** Every download of this run by id: waiting, running and finished. */
    public Map<String, BaseDownloadInfo> getDownloads() {
        return DownloadQueue.getAll();
    }

    /** Stops a download, drops it from the list and deletes its file. */
    public void delete(BaseDownloadInfo info) {
        BaseDownloadInfo queued = DownloadQueue.findTask(info.getId());
        if (queued != null && queued.task != null) {
            queued.task.cancel();
        }
        DownloadQueue.forget(info.getId());
        if (info.getSavedDir() != null && info.getSavedName() != null) {
            new File(info.getFilePath()).delete();
            new File(info.getFilePath() + ".tmp").delete();
        }
    }

    /**
     * Returns false when a download with the same id is already queued.
     */
    public boolean addDownloadTask(BaseDownloadInfo info) {
        if (info == null || DownloadQueue.isQueued(info.getId())) {
            return false;
        }
        if (DownloadQueue.canStartDownload()) {
            return DownloadQueue.startIfNotQueued(info);
        }
        DownloadQueue.addWaiting(info);
        return true;
    }

    /**
     * The queued download with this id, or null.
     */
    public BaseDownloadInfo getDownloadInfo(String id) {
        return DownloadQueue.findTask(id);
    }
}
