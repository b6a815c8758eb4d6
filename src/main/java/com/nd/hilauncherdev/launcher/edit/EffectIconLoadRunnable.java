/*
 * Background task that loads the finger-effect icon for one effect item from its theme's
 * resources, caches it in the shared thumbnail cache, and posts an EffectIconSetRunnable to the
 * sliding view's handler so the ImageView is updated on that handler's thread.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.edit.data.model.EffectItemInfo;
import com.nd.hilauncherdev.theme.cache.ThemeResources;

class EffectIconLoadRunnable implements Runnable {

    final LauncherEditSlidingView slidingView;
    private final EffectItemInfo item;
    private final ImageView imageView;

    EffectIconLoadRunnable(LauncherEditSlidingView slidingView, EffectItemInfo effectItem, ImageView imageView) {
        this.slidingView = slidingView;
        item = effectItem;
        this.imageView = imageView;

    }

    public void run() {
        try {
            ThemeResources resources = new ThemeResources(slidingView.mContext, item.getThemeId());
            String iconName = "finger_effect_icon";
            Drawable drawable = resources.getDrawable(iconName);
            // When the theme has no such drawable, nothing is cached or posted, so the view keeps
            // its current image.
            if (drawable != null) {
                StringBuilder builder = (new StringBuilder(String.valueOf(resources.getThemeId())));
                // The cache key is the theme id plus "_effect_icon", so theme id 12 gives
                // "12_effect_icon".
                String cacheKey = builder.append("_effect_icon").toString();
                LauncherEditSlidingView.thumbnailCache.put(cacheKey, drawable);
                slidingView.handler.post(new EffectIconSetRunnable(this, imageView, drawable));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

}
