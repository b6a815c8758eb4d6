package com.nd.hilauncherdev.webconnect.downloadmanage.model.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.ui.DownloadCallback;

import java.io.InputStream;
import java.net.URL;

/**
 * A downloaded wallpaper: once complete, its thumbnail (extra thumbUrl) is fetched and kept beside
 * the saved wallpapers, so the wallpaper screens show it as local.
 */
public class ThumbnailStore implements DownloadAction {

    /** How thumbnails are decoded. */
    static final BitmapFactory.Options thumbnailConfig = new BitmapFactory.Options();

    static {
        thumbnailConfig.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    /** The image at a URL, or null when it can't be had. */
    static Bitmap fetchThumbnail(String url, BitmapFactory.Options options) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public String getButtonText() {
        return null;
    }

    public void launch(Context context, DownloadCallback callback, BaseDownloadInfo info) {
    }

    public void onDownloadCompleted(Context context, BaseDownloadInfo info, String option) {
        if (info != null) {
            ThreadUtil.execute(new ThumbnailSaveTask(this, info, context));
        }
    }

    public String getIconName() {
        return null;
    }
}
