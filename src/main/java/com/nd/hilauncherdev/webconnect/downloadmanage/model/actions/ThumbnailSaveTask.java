/*
 * Runnable that fetches a thumbnail from the "thumbUrl" extra with ThumbnailStore's config, saves
 * it in the wallpaper directory under the download's saved name, and then broadcasts a
 * local-wallpaper notice.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.actions;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.AssetCopier;
import com.nd.hilauncherdev.kitset.util.StoragePaths;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.util.Map;

/**
 * 缩略图保存操作
 */
class ThumbnailSaveTask implements Runnable {

    final ThumbnailStore store;
    private final Context context;
    private final BaseDownloadInfo info;

    ThumbnailSaveTask(ThumbnailStore store, BaseDownloadInfo info, Context context) {
        this.store = store;
        this.info = info;
        this.context = context;
    }


    public void run() {
        Map map = info.getExtras();
        String imagePath = (String) map.get("thumbUrl");
        // The file name comes only from the saved name, joined to the wallpaper directory with
        // "/".
        String savePath = StoragePaths.getWallpaperDir() + "/" + info.getSavedName();

        AssetCopier.saveToFile(ThumbnailStore.fetchThumbnail(imagePath, ThumbnailStore.thumbnailConfig), savePath);
        // 通知壁纸应用本地已经有此壁纸.
        context.sendBroadcast(new Intent("com.nd.hilauncherdev.myphone.mytheme.wallpaper.localWallpaperNotify"));
    }
}
