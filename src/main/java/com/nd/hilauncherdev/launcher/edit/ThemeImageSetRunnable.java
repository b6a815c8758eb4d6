package com.nd.hilauncherdev.launcher.edit;

import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.edit.data.model.ThemeItemInfo;

class ThemeImageSetRunnable implements Runnable {

    final ThemeImageLoadRunnable loader;
    private final ImageView imageView;
    private final ThemeItemInfo item;


    ThemeImageSetRunnable(ThemeImageLoadRunnable themeimageloadrunnable, ImageView imageview, ThemeItemInfo themeItem) {
        loader = themeimageloadrunnable;
        imageView = imageview;
        item = themeItem;
    }

    /**
     * Applies the thumbnail chosen by the loader, which may be the fallback drawable.
     */
    public void run() {
        imageView.setImageDrawable(item.thumbnail);
    }
}
