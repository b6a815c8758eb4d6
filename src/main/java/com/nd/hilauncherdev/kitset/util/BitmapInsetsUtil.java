package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Measures the transparent margins of an icon bitmap. The result has the layout of an item's
 * defaultSpan: [0] -1 when the drawn content reaches the left edge, else 0; [1] corner mark
 * index, always -1 (none) here; [2] -1 when the content reaches the right edge, else 0;
 * [3] transparent rows at the top; [4] transparent rows at the bottom.
 */
public class BitmapInsetsUtil {

    /** Pixels at or under this alpha count as transparent. */
    private static final int ALPHA_THRESHOLD = 16;

    public static int[] computeInsets(Context context, Bitmap bitmap) {
        int[] insets = new int[] { 0, -1, 0, 0, 0 };
        if (bitmap == null || bitmap.isRecycled()) {
            return insets;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int top = -1, bottom = -1, left = w, right = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if ((pixels[y * w + x] >>> 24) > ALPHA_THRESHOLD) {
                    if (top < 0) {
                        top = y;
                    }
                    bottom = y;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        if (top < 0) {
            return insets;
        }
        insets[0] = left == 0 ? -1 : 0;
        insets[2] = right == w - 1 ? -1 : 0;
        insets[3] = top;
        insets[4] = h - 1 - bottom;
        return insets;
    }
}
