/*
 * Sets a download row's icon when an asynchronous thumbnail load finishes.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.drawer.view.searchbox.util.ThumbnailCallback;

class PhotoLoadCallback implements ThumbnailCallback {

    final SearchAppAdapter outer; 
    private final DownloadStatusHolder holder;

    PhotoLoadCallback(SearchAppAdapter outer, DownloadStatusHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }
    
    @Override
    public void onThumbnailLoaded(Bitmap bitmap, String key) {
        String photoKey = holder.item.getThumbnailKey();
        // The key check drops bitmaps that arrive after the holder was rebound to another item,
        // because that item's thumbnail key no longer matches.
        if (bitmap != null && key != null && key.equals(photoKey)) {
            holder.icon.setImageBitmap(bitmap);
        }
    }

}
