package com.nd.hilauncherdev.launcher.edit;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class EffectIconSetRunnable implements Runnable {

    final EffectIconLoadRunnable loader;
    private final ImageView imageView;
    private final Drawable drawable;

    EffectIconSetRunnable(EffectIconLoadRunnable effecticonloadrunnable, ImageView imageview, Drawable drawable1) {
        loader = effecticonloadrunnable;
        imageView = imageview;
        drawable = drawable1;

    }

    /**
     * Applies the icon that the loader has already put in the cache.
     */
    public void run() {
        imageView.setImageDrawable(drawable);
    }

}
