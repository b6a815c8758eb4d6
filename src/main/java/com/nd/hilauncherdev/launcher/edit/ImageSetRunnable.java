package com.nd.hilauncherdev.launcher.edit;

import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.edit.data.model.WallpaperItemInfo;

class ImageSetRunnable implements Runnable {

    final ImageLoadRunnable loader;
    private final ImageView imageView;
    private final WallpaperItemInfo item;


    ImageSetRunnable(ImageLoadRunnable loader, ImageView imageView, WallpaperItemInfo wallpaperItem) {
        this.loader = loader;
        this.imageView = imageView;
        item = wallpaperItem;
    }

    /**
     * Preview thumbnails are stretched to fill the view, and its layout is adjusted. Other types
     * keep their current scale type.
     */
    public void run() {
        imageView.setImageDrawable(item.icon);
        if (item.type == WallpaperItemInfo.TYPE_PREVIEW) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            loader.slidingView.adjustThumbnailLayout(imageView);
        }
    }
}
