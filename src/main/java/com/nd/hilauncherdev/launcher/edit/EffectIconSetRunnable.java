/*
 * Posted by EffectIconLoadRunnable to the sliding view's handler, this sets the loaded drawable on
 * the target ImageView on the handler's thread rather than the loading thread.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class EffectIconSetRunnable implements Runnable {

    final EffectIconLoadRunnable loader;
    private final ImageView imageView;
    private final Drawable drawable;

    EffectIconSetRunnable(EffectIconLoadRunnable loader, ImageView imageView, Drawable drawable) {
        this.loader = loader;
        this.imageView = imageView;
        this.drawable = drawable;

    }

    public void run() {
        imageView.setImageDrawable(drawable);
    }

}
