package com.nd.hilauncherdev.webconnect.downloadmanage.model.actions;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.ui.DownloadCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * A downloaded media file (a ring): once complete, a line about it (from the extra "data", with its
 * length and path) is added to the media record file, medias/record.txt under the app's folder.
 */
public class RecordWriter implements DownloadAction {

    public static String getRecordPath() {
        return DataPaths.BASE_DIR + "medias/record.txt";
    }

    String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            return text;
        }
    }

    synchronized void writeRecord(String line) throws IOException {
        java.io.File file = new java.io.File(getRecordPath());
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file, true);
        try {
            out.write(line.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public String getButtonText() {
        return null;
    }

    public void launch(Context context, DownloadCallback callback, BaseDownloadInfo info) {
    }

    public void onDownloadCompleted(Context context, BaseDownloadInfo info, String option) {
        if (info != null) {
            ThreadUtil.execute(new MediaRecordTask(this, info, context));
        }
    }

    public String getIconName() {
        return null;
    }
}
