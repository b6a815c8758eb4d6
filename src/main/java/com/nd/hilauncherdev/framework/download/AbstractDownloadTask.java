/*
 * Downloads one URL into filePath/fileName on a thread that start() opens, writing first to a
 * ".tmp" file and resuming from its length with an HTTP Range request. run() reports through the
 * abstract hooks. It calls begin once the status is accepted, then progress as bytes arrive, then
 * completed after the rename. It calls paused when cancel() is seen between reads, and failed on a
 * bad status, a failed rename or any exception.
 */
package com.nd.hilauncherdev.framework.download;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP on its own thread into filePath + fileName, through a ".tmp" file
 * that a later start resumes. Subclasses hear each step by the task's flag and file name.
 */
public abstract class AbstractDownloadTask implements Runnable {

    protected final Context context;
    protected BaseDownloadInfo downloadInfo;

    private final String url;
    private final String filePath;
    private final String fileName;
    private final String taskFlag;
    /**
     * Volatile, since cancel() is called from another thread than the one running run().
     */
    private volatile boolean cancelled;

    public AbstractDownloadTask(String url, String filePath, String fileName, String taskFlag) {
        this.context = DataPaths.getContext();
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.taskFlag = taskFlag;
    }

    public void start() {
        // Clearing the flag lets a paused task start again, and each call opens a new thread.
        cancelled = false;
        new Thread(this, "download-" + fileName).start();
    }

    /**
     * Stops the download; what was fetched stays in the ".tmp" file and onDownloadPaused is told.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        File dir = new File(filePath);
        dir.mkdirs();
        File tmp = new File(dir, fileName + ".tmp");
        // Bytes kept from an earlier run become the resume point.
        long done = tmp.exists() ? tmp.length() : 0;
        long begin = System.currentTimeMillis();
        long fetched = 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                onDownloadFailed(taskFlag, fileName);
                return;
            }
            // A 200 reply means the server ignored the Range and sent the whole file, so counting
            // restarts and the .tmp file is overwritten rather than appended (see the append flag
            // below).
            if (status == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            long length = conn.getContentLength();
            // For example, 400 bytes kept plus a Content-Length of 600 gives 1000; an unknown
            // length gives -1.
            long total = length < 0 ? -1 : done + length;
            onDownloadBegin(taskFlag, fileName, total, status);
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(tmp, done > 0);
            try {
                byte[] buf = new byte[8192];
                long lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    // The flag is checked only after a read returns, so a stalled read delays the
                    // pause until the 30 s read timeout. The chunk just read is not written, so
                    // the .tmp length still equals done.
                    if (cancelled) {
                        // Speed counts only this run's bytes per second; the 1 ms floor avoids
                        // dividing by zero. For example, 500 of 1000 bytes gives 50 percent.
                        long elapsed = Math.max(1, System.currentTimeMillis() - begin);
                        onDownloadPaused(taskFlag, fileName, (int) done, fetched * 1000 / elapsed,
                                total > 0 ? done * 100 / total : 0);
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    fetched += n;
                    // With an unknown size the percent stays -1, so every chunk is reported;
                    // otherwise only changes of a whole percent are reported.
                    long percent = total > 0 ? done * 100 / total : -1;
                    if (percent < 0 || percent != lastPercent) {
                        lastPercent = percent;
                        onDownloadProgress(taskFlag, fileName, done, total, status);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            File file = new File(dir, fileName);
            // Any earlier file of that name is removed first, since renameTo may not replace it.
            file.delete();
            if (!tmp.renameTo(file)) {
                onDownloadFailed(taskFlag, fileName);
                return;
            }
            onDownloadCompleted(taskFlag, fileName, file.getAbsolutePath(), done);
        } catch (Exception e) {
            e.printStackTrace();
            onDownloadFailed(taskFlag, fileName);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    protected abstract void onDownloadPaused(String missionFlag, String missionName,
                                             int downloadSize, long downloadSpeed, long persent);

    protected abstract void onDownloadBegin(String missionFlag, String missionName, long fileSize, int statusCode);

    protected abstract void onDownloadProgress(String missionFlag, String missionName, long downloadSize,
                                               long fileSize, int statusCode);

    protected abstract void onDownloadCompleted(String missionFlag, String missionName, String fileRealPath,
                                                long fileSize);

    protected abstract void onDownloadFailed(String missionFlag, String missionName);
}
