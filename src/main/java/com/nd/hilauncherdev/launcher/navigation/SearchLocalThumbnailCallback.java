/*
 * Delivers an asynchronously loaded contact thumbnail into a local search row.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;
import com.nd.hilauncherdev.drawer.view.searchbox.util.ThumbnailCallback;

class SearchLocalThumbnailCallback implements ThumbnailCallback {

    final SearchLocalAdapter adapter;
    private final SearchLocalViewHolder holder;

    SearchLocalThumbnailCallback(SearchLocalAdapter adapter, SearchLocalViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public void onThumbnailLoaded(Bitmap bitmap, String key) {
        // Null bitmaps or keys are ignored, leaving whatever image the row already shows.
        if (bitmap == null || key == null) return;
        
        // make sure it's the right thumbnail for the right item at the right
        // time
        String itemThumbnail = ((SearchItem) holder.item).getThumbnailKey();
        // The row may have been recycled for another item while the thumbnail loaded; a mismatched
        // key means the bitmap belongs to an earlier item and is dropped.
        if (!key.equals(itemThumbnail)) return;
        
        holder.thumbnail.setImageBitmap(bitmap);
    }
}
