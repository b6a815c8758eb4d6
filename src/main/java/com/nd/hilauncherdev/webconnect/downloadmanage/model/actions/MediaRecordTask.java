/*
 * Runnable that appends one line about a downloaded media file through RecordWriter. It splits the
 * "data" extra on commas and measures the file's duration with MediaPlayer. It then writes fields
 * 0, 1, 3 and 4 with the duration in field 2's place, plus the saved path. Any exception is logged
 * and no line is written.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.actions;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.util.Map;

/**
 * 媒体文件信息保存任务
 */
class MediaRecordTask implements Runnable {

    final RecordWriter recorder;

    private final Context context;
    private final BaseDownloadInfo info;

    MediaRecordTask(RecordWriter recorder, BaseDownloadInfo info, Context context) {
        this.recorder = recorder;
        this.info = info;
        this.context = context;
    }

    public void run() {
        try {
            Map extraMap = info.getExtras();
            String mediaInfo = (String) extraMap.get("data");
            // At least five fields are needed; fewer throws ArrayIndexOutOfBoundsException, which
            // the outer catch logs. Example: "a,b,c,d,e" writes a, b, the duration, d, e and the
            // path, each encoded except a and the duration.
            String[] media = mediaInfo.split(",");
            String mediaPath = info.getSavedDir() + info.getSavedName();

            // create returns null when the file cannot be prepared; timeLength then stays 0.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse("file://" + mediaPath));
            long timeLength = 0;
            try {
                if (mediaPlayer != null) {
                    timeLength = mediaPlayer.getDuration();
                }
            } catch (Exception e) {

            } finally {
                // Releasing in finally frees the player even if getDuration throws.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }

            StringBuffer sb = new StringBuffer("");
            sb.append(media[0] + ",");
            sb.append(recorder.encode(media[1]) + ",");
            sb.append(timeLength + ",");
            sb.append(recorder.encode(media[3]) + ",");
            sb.append(recorder.encode(media[4]) + ",");
            // Each line ends with CRLF, so records stay one per line.
            sb.append(recorder.encode(mediaPath) + "\r\n");

            //写入本地
            recorder.writeRecord(sb.toString());

        } catch (Exception e) {
            Log.e("MediaRecordTask", "Failed to save media record", e);
        }
    }
}
