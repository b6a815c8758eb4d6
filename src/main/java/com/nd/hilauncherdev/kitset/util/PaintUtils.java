package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

import com.nd.hilauncherdev.launcher.config.LauncherState;

import java.io.File;

/**
 * Shared paints for icon drawing and the app name font chosen in the settings. The paints are
 * reused: each call sets the alpha it is given, and a caller that changes one puts it back.
 */
public class PaintUtils {

    private static final Paint alphaPaint = newPaint();
    private static final Paint backgroundPaint = newPaint();
    private static final Paint maskedBackgroundPaint = newPaint();
    private static final Paint maskOnlyPaint = newPaint();
    private static final Paint bitmapPaint = newPaint();
    private static final Paint maskPaint = newPaint();
    static {
        // The mask shades only what is already drawn under it (background and icon).
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    private static String typefacePath;
    private static Typeface typeface;

    private static Paint newPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }

    private static Paint withAlpha(Paint paint, int alpha) {
        paint.setAlpha(alpha);
        return paint;
    }

    public static Paint getAlphaPaint(int alpha) {
        return withAlpha(alphaPaint, alpha);
    }

    public static Paint getBackgroundPaint(int alpha) {
        return withAlpha(backgroundPaint, alpha);
    }

    /** The icon background drawn under a theme mask. */
    public static Paint getMaskedBackgroundPaint(int alpha) {
        return withAlpha(maskedBackgroundPaint, alpha);
    }

    /** The theme mask over the icon and its background. */
    public static Paint getMaskPaint(int alpha) {
        return withAlpha(maskPaint, alpha);
    }

    /** The theme mask when no icon background is drawn: it is drawn as it is. */
    public static Paint getMaskOnlyPaint(int alpha) {
        return withAlpha(maskOnlyPaint, alpha);
    }

    public static Paint getBitmapPaint() {
        return withAlpha(bitmapPaint, 255);
    }

    /**
     * The app name font: the font file chosen in the settings (the "settings" preferences key
     * settings_font_style that LauncherSettings.setFontStyle writes), or the default font when
     * none is chosen or the file can't be read.
     */
    public static synchronized Typeface getTypeface() {
        Context context = LauncherState.getContext();
        String path = context == null ? null : context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("settings_font_style", "");
        if (path == null || path.length() == 0 || !new File(path).isFile()) {
            return Typeface.DEFAULT;
        }
        if (!path.equals(typefacePath)) {
            try {
                typeface = Typeface.createFromFile(path);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            typefacePath = path;
        }
        return typeface;
    }

    /** Gives the paint the app name font. */
    public static void applyTypeface(Paint paint) {
        paint.setTypeface(getTypeface());
    }
}
