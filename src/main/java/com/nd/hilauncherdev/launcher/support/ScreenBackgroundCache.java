/*
 * Lazily loads and caches the edit-screen background as a Drawable and a Bitmap. Each is held
 * weakly so the garbage collector may reclaim it, and a cleared reference makes the next call load
 * it again.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;

import java.lang.ref.WeakReference;

/**
 * 桌面背景缓存
 *
 */
public class ScreenBackgroundCache {
    private WeakReference drawableRef;
    private WeakReference bitmapRef;
    private static ScreenBackgroundCache instance;

    private ScreenBackgroundCache(){
    }

    public static ScreenBackgroundCache getInstance(){
        if(instance == null){
            instance = new ScreenBackgroundCache();
        }

        return instance;
    }

    /**
     * The Resources argument is used only when loading. While the cached drawable is alive, later
     * calls return it whatever Resources they pass.
     */
    public Drawable getBackgroundDrawable(Resources backgroundRes){
        if(drawableRef == null || drawableRef.get() == null){
            drawableRef = new WeakReference(backgroundRes.getDrawable(R.drawable.edit_screen_bg));
        }

        return (Drawable) drawableRef.get();
    }

    public Bitmap getBackgroundBitmap(Resources backgroundRes){
        if(bitmapRef == null){
            bitmapRef = new WeakReference(BitmapUtils.loadBitmap(backgroundRes));
        }
        // A collected bitmap leaves an empty reference, which is dropped and replaced by a fresh
        // load.
        if(bitmapRef.get() == null){
            bitmapRef.clear();
            bitmapRef = null;
            bitmapRef = new WeakReference(BitmapUtils.loadBitmap(backgroundRes));
        }
        return (Bitmap) bitmapRef.get();
    }
}
