/*
 * Announces theme download lifecycle events as Android broadcasts. Every event shares one action
 * and a theme id extra and differs in an integer state extra: start sends 5, progress 3, complete
 * 2, failed 4 and finished 1. Receivers tell events apart only by that state, so each code must
 * stay distinct and match what they read. Only progress events carry the progress value, the temp
 * path and the byte counts, and only completion adds id and filePath extras.
 */
package com.nd.hilauncherdev.shop.shop3.model;

import android.content.Context;
import android.content.Intent;

public final class ThemeDownloadBroadcaster {

    public static final String ACTION_THEME_DOWNLOAD = "com.nd.android.ilauncher.theme.download";

    public static final String EXTRA_KEY_THEME_ID = "themeId";

    public static final String EXTRA_KEY_STATE = "state";
    public static final String EXTRA_KEY_PROGRESS = "progress";

    /**
     * 临时文件路径
     */
    public static final String EXTRA_KEY_DOWNLOAD_TEMP_FILE = "tempFilePath";

    /**
     * 文件总大小
     */
    public static final String EXTRA_KEY_DOWNLOAD_TOTAL_BYTES = "fileTotalBytes";

    /**
     * 当前下载大小
     */
    public static final String EXTRA_KEY_DOWNLOAD_CURRENT_BYTES = "currentBytes";


    /**
     * 下载开始
     */
    public static void sendStart(Context context, String themeId) {
        Intent intent = new Intent(ACTION_THEME_DOWNLOAD);
        intent.putExtra(EXTRA_KEY_THEME_ID, themeId);
        intent.putExtra(EXTRA_KEY_STATE, 5);
        context.sendBroadcast(intent);
    }

    /**
     * 更新进度
     */
    public static void sendProgress(Context context, String themeId, int progress,
                                    String tempFilePath, long fileTotalBytes, long currentBytes) {
        Intent intent = new Intent(ACTION_THEME_DOWNLOAD);
        intent.putExtra(EXTRA_KEY_THEME_ID, themeId);
        intent.putExtra(EXTRA_KEY_STATE, 3);
        intent.putExtra(EXTRA_KEY_PROGRESS, progress);
        intent.putExtra(EXTRA_KEY_DOWNLOAD_TEMP_FILE, tempFilePath);
        // The byte counts are put as long extras, so receivers must read them with getLongExtra;
        // reading them as int returns the default value.
        intent.putExtra(EXTRA_KEY_DOWNLOAD_TOTAL_BYTES, fileTotalBytes);
        intent.putExtra(EXTRA_KEY_DOWNLOAD_CURRENT_BYTES, currentBytes);
        context.sendBroadcast(intent);
    }

    /**
     * 下载完成
     */
    public static void sendDownloadComplete(Context context, String themeId, String id, String filePath) {
        Intent intent = new Intent(ACTION_THEME_DOWNLOAD);
        intent.putExtra(EXTRA_KEY_THEME_ID, themeId);
        // The keys "id" and "filePath" are literals rather than class constants, so receivers must
        // use exactly these strings.
        intent.putExtra("id", id);
        intent.putExtra(EXTRA_KEY_STATE, 2);
        intent.putExtra("filePath", filePath);
        context.sendBroadcast(intent);
    }

    /**
     * 下载失败
     */
    public static void sendFailed(Context context, String themeId) {
        Intent intent = new Intent(ACTION_THEME_DOWNLOAD);
        intent.putExtra(EXTRA_KEY_THEME_ID, themeId);
        intent.putExtra(EXTRA_KEY_STATE, 4);
        context.sendBroadcast(intent);
    }

    /**
     * 下载完毕
     */
    public static void sendFinished(Context context, String themeId) {
        Intent intent = new Intent(ACTION_THEME_DOWNLOAD);
        intent.putExtra(EXTRA_KEY_THEME_ID, themeId);
        intent.putExtra(EXTRA_KEY_STATE, 1);
        context.sendBroadcast(intent);
    }

}
