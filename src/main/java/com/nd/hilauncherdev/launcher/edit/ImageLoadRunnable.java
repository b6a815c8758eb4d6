/*
 * Background task that decodes a wallpaper item's image from its uri at a size suited to its
 * thumbnail and stores the result as the item's icon. It caches the icon for all types except
 * previews, then posts an ImageSetRunnable to the sliding view's handler to show it.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.edit.data.model.WallpaperItemInfo;

class ImageLoadRunnable implements Runnable {

    final LauncherEditSlidingView slidingView;

    private final WallpaperItemInfo item;
    private final ImageView imageView;

    ImageLoadRunnable(LauncherEditSlidingView slidingView, WallpaperItemInfo wallpaperItem, ImageView imageView) {
        this.slidingView = slidingView;
        item = wallpaperItem;
        this.imageView = imageView;

    }

    public void run() {
        // Target size in dip is 40x40 by default and 48x65 for preview items.
        int widthDip = 40;
        int heightDip = 40;
        try {
            if (item.type == WallpaperItemInfo.TYPE_PREVIEW) {
                widthDip = 48;
                heightDip = 65;
            }
            Uri uri = Uri.parse(item.uri);
            // The dip sizes are converted to pixels for the current screen density, so
            // decodeSampledBitmap receives its target size in pixels.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(uri, slidingView.mContext, ScreenUtils.dipToPx(slidingView.mContext, widthDip), ScreenUtils.dipToPx(slidingView.mContext, heightDip));
            // A null bitmap leaves item.icon unchanged and posts nothing; decode failures,
            // including OutOfMemoryError, are only logged.
            if (bitmap != null) {
                item.icon = new BitmapDrawable(slidingView.mContext.getResources(), bitmap);
                // Preview thumbnails are not cached by uri; all other types are.
                if (item.type != WallpaperItemInfo.TYPE_PREVIEW)
                    LauncherEditSlidingView.thumbnailCache.put(item.uri, item.icon);
                slidingView.handler.post(new ImageSetRunnable(this, imageView, item));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
    }
}
