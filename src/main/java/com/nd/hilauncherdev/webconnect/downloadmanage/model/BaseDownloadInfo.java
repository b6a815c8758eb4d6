package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.io.Serializable;

/**
 * One download: its id (the flag the queue knows it by), type, address, title, and where the
 * file is saved. Two infos are equal when their ids are.
 */
public class BaseDownloadInfo implements Serializable {

    public static final int STATE_WAITING = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISHED = 2;

    private final String id;
    private DownloadFileType downloadType;
    private String downloadUrl;
    private String title;
    private String savedDir;
    private String savedName;
    private String iconPath;
    private boolean subscribable;
    private int state = STATE_WAITING;
    /** Percent done, 0 to 100. */
    public int progress;
    /**
     * What the caller hands on with the download (e.g. "extras_widget_type") and what the file
     * type's action needs besides the file (e.g. thumbUrl, data).
     */
    private final HashMap<String, String> extras = new HashMap<String, String>();

    /** The task that is downloading this info, set by DownloadTask. */
    transient DownloadTask task;

    /**
     * A probe that only carries the id, for lookups in the queue.
     */
    public BaseDownloadInfo(String id) {
        this.id = id;
    }

    /**
     * savedDir must end with a separator; iconPath is a "type:name" resource key such as
     * "drawable:downloadmanager_apk_icon".
     */
    public BaseDownloadInfo(String id, DownloadFileType downloadType, String downloadUrl, String title,
                            String savedDir, String savedName, String iconPath) {
        this.id = id;
        this.downloadType = downloadType;
        this.downloadUrl = downloadUrl;
        this.title = title;
        this.savedDir = savedDir;
        this.savedName = savedName;
        this.iconPath = iconPath;
    }

    /** A copy of another download's record, for lists. */
    public BaseDownloadInfo(BaseDownloadInfo o) {
        this(o.id, o.downloadType, o.downloadUrl, o.title, o.savedDir, o.savedName, o.iconPath);
        state = o.state;
        progress = o.progress;
        extras.putAll(o.extras);
    }

    public String getId() {
        return id;
    }

    public DownloadFileType getDownloadType() {
        return downloadType;
    }

    public DownloadFileType getFileType() {
        return downloadType;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getProgress() {
        return progress;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSavedDir() {
        return savedDir;
    }

    public String getSavedName() {
        return savedName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getFilePath() {
        return savedDir + savedName;
    }

    /**
     * True when the file is already on disk, so it needs no download.
     */
    public boolean isFileDownloaded() {
        return savedDir != null && savedName != null && new File(getFilePath()).isFile();
    }

    /**
     * A subscribed download is installed by the user later instead of as soon as it completes.
     */
    public boolean isSubscribable() {
        return subscribable;
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    /**
     * Makes this info active and starts downloading it on its own thread. Does nothing when it is
     * already active.
     */
    public void start() {
        if (DownloadQueue.addActiveTask(this)) {
            state = STATE_DOWNLOADING;
            new DownloadTask(this).start();
        }
    }

    public void setExtraInfo(HashMap<String, String> extraInfo) {
        extras.clear();
        if (extraInfo != null) {
            extras.putAll(extraInfo);
        }
    }

    public HashMap<String, String> getExtraInfo() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseDownloadInfo && id != null && id.equals(((BaseDownloadInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
