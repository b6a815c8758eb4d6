package com.nd.hilauncherdev.drawer.widget.download;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.io.File;

/**
 * Downloads an APK into dir/fileName through the download queue, which installs it when it is
 * complete.
 */
public class ApkDownloadThread {

    private final String url;
    private final String dir;
    private final String fileName;
    private final String title;

    public ApkDownloadThread(String url, String dir, String fileName, String title) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.title = title;
    }

    /** Makes the download folder. */
    public void prepare() {
        new File(dir).mkdirs();
    }

    /** Queues the download; it starts at once when nothing else is downloading. */
    public void start() {
        new DownloadManagerModel(DataPaths.getContext()).addDownloadTask(new BaseDownloadInfo(url,
                DownloadFileType.FILE_APK, url, title, dir, fileName, "drawable:downloadmanager_apk_icon"));
    }
}
