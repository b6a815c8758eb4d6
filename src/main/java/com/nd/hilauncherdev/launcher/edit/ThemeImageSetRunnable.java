/*
 * Posted by ThemeImageLoadRunnable, this sets the item's thumbnail on the ImageView on the
 * handler's thread; for types the loader does not decode, that is whatever thumbnail the item
 * already held.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.edit.data.model.ThemeItemInfo;

class ThemeImageSetRunnable implements Runnable {

    final ThemeImageLoadRunnable loader;
    private final ImageView imageView;
    private final ThemeItemInfo item;


    ThemeImageSetRunnable(ThemeImageLoadRunnable loader, ImageView imageView, ThemeItemInfo themeItem) {
        this.loader = loader;
        this.imageView = imageView;
        item = themeItem;
    }

    public void run() {
        imageView.setImageDrawable(item.thumbnail);
    }
}
