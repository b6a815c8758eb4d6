/*
 * Background task that loads one theme item's thumbnail and stores it on the item and in the
 * shared thumbnail cache under the given key. It then posts a ThemeImageSetRunnable to the sliding
 * view's handler to show it. Installed and cached themes are decoded from their thumbnail files at
 * the layout params' width and height. Any other type, and any file that fails to decode, gets the
 * supplied default drawable instead.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.edit.data.model.ThemeItemInfo;
import com.nd.hilauncherdev.theme.cache.ThemeCacheLoader;

import java.io.File;

class ThemeImageLoadRunnable implements Runnable {

    final LauncherEditSlidingView slidingView;

    private final ThemeItemInfo item;
    private final ViewGroup.LayoutParams params;
    private final Drawable drawable;
    private final String cacheKey;
    private final ImageView imageView;

    ThemeImageLoadRunnable(LauncherEditSlidingView slidingView, ThemeItemInfo themeItem, ViewGroup.LayoutParams params, Drawable drawable, String key, ImageView imageView) {
        this.slidingView = slidingView;
        item = themeItem;
        this.params = params;
        this.drawable = drawable;
        cacheKey = key;
        this.imageView = imageView;
    }

    public void run() {
        try {
            // The theme cache is preloaded for every item type before any thumbnail is read.
            ThemeCacheLoader.preload(slidingView.mContext, item.themeId);
            if (item.type == ThemeItemInfo.TYPE_INSTALLED) {
                // An installed theme's thumbnail lives inside the theme folder: themeBaseDir + path +
                // "res/drawable/thumbnail.b".
                StringBuilder builder = (new StringBuilder(String.valueOf(DataModelUtils.THEME_DIR))).append(item.path).append("res/drawable/");
                String thumbnailPath = builder.append("thumbnail").append(".b").toString();
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(Uri.parse(thumbnailPath), slidingView.mContext, params.width, params.height);
                // The BitmapDrawable is built before the null check; if the bitmap is null, it is
                // replaced by the default drawable.
                item.thumbnail = new BitmapDrawable(slidingView.mContext.getResources(), bitmap);
                // A thumbnail file that exists but cannot be decoded is deleted, so a later load
                // finds no file and shows the default again.
                if (bitmap == null) {
                    item.thumbnail = drawable;
                    File file = new File(thumbnailPath);
                    if (file.exists())
                        file.delete();
                }
                LauncherEditSlidingView.thumbnailCache.put(cacheKey, item.thumbnail);
            } else if (item.type == ThemeItemInfo.TYPE_CACHED) {
                // A cached theme's thumbnail sits in the shared thumbnail dir under the name
                // themeId + ".b", for example "7.b".
                String cachedPath = (new StringBuilder(String.valueOf(DataModelUtils.themeThumbnailDir))).append(item.themeId).append(".b").toString();
                Bitmap cachedBitmap = BitmapUtils.decodeSampledBitmap(Uri.parse(cachedPath), slidingView.mContext, params.width, params.height);
                item.thumbnail = new BitmapDrawable(slidingView.mContext.getResources(), cachedBitmap);
                if (cachedBitmap == null) {
                    item.thumbnail = drawable;
                    File cachedFile = new File(cachedPath);
                    if (cachedFile.exists())
                        cachedFile.delete();
                }
                LauncherEditSlidingView.thumbnailCache.put(cacheKey, item.thumbnail);
            } else
                LauncherEditSlidingView.thumbnailCache.put(cacheKey, drawable);
            // The set step is posted for every type, and only after the cache entry is written; an
            // exception or OutOfMemoryError above skips it and is only logged.
            slidingView.handler.post(new ThemeImageSetRunnable(this, imageView, item));
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
        }
    }
}
