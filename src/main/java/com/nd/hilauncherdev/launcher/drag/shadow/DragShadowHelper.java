package com.nd.hilauncherdev.launcher.drag.shadow;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Draws a soft shadow behind the picture of a dragged item. The last shadow is kept until the
 * drag ends.
 */
public class DragShadowHelper {

    private static final DragShadowHelper INSTANCE = new DragShadowHelper();
    private static final float BLUR_RADIUS = 4f;

    private final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap shadow;

    private DragShadowHelper() {
        blurPaint.setMaskFilter(new BlurMaskFilter(BLUR_RADIUS, BlurMaskFilter.Blur.NORMAL));
        shadowPaint.setColor(Color.argb(0x80, 0, 0, 0));
        // The shadow goes behind what the bitmap already holds.
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    public static DragShadowHelper getInstance() {
        return INSTANCE;
    }

    /** Draws the shadow of the bitmap's shape under it, through canvas, which draws into bitmap. */
    public void drawShadow(Bitmap bitmap, Canvas canvas) {
        if (bitmap == null || canvas == null) {
            return;
        }
        clear();
        int[] offset = new int[2];
        shadow = bitmap.extractAlpha(blurPaint, offset);
        canvas.drawBitmap(shadow, offset[0] + 2, offset[1] + 2, shadowPaint);
    }

    /** Lets go of the last shadow. */
    public void clear() {
        if (shadow != null) {
            shadow.recycle();
            shadow = null;
        }
    }
}
