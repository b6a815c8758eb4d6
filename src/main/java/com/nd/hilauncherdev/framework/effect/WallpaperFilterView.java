package com.nd.hilauncherdev.framework.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.nd.hilauncherdev.launcher.config.LauncherState;

/**
 * The wallpaper filter layer: an image (the filter effect is its file path, "no_filter" for
 * none) laid over the wallpaper, centred on the screen. When the launcher draws the wallpaper
 * itself, WallpaperHelper draws the filter bitmap with it; otherwise this view draws it.
 */
public class WallpaperFilterView extends View {

    public static final String NO_FILTER = "no_filter";

    private Bitmap filterBitmap;

    public WallpaperFilterView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** Loads the filter image of the effect; null or "no_filter" drops it. */
    public void setEffect(String effect) {
        if (filterBitmap != null && !filterBitmap.isRecycled()) {
            filterBitmap.recycle();
        }
        filterBitmap = null;
        if (effect != null && !NO_FILTER.equals(effect)) {
            try {
                filterBitmap = BitmapFactory.decodeFile(effect);
            } catch (OutOfMemoryError e) {
                filterBitmap = null;
            }
        }
        invalidate();
    }

    public Bitmap getFilterBitmap() {
        return filterBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (LauncherState.drawWallpaperBySelf || filterBitmap == null || filterBitmap.isRecycled()) {
            return;
        }
        int left = (getWidth() - filterBitmap.getWidth()) / 2;
        int top = (getHeight() - filterBitmap.getHeight()) / 2;
        canvas.drawBitmap(filterBitmap, left, top, null);
    }
}
