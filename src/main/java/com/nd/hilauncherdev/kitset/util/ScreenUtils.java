package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size, density and the screen classes that choose layout defaults. Calls without a
 * context read the display metrics of the system resources.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dipToPx(Context context, float dip) {
        float density = context == null ? getDensity() : context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static float getDensity() {
        return metrics().density;
    }

    /** {width, height} in pixels. */
    public static int[] getScreenSize() {
        DisplayMetrics dm = metrics();
        return new int[] { dm.widthPixels, dm.heightPixels };
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The short and the long side, so that rotation does not change the class. */
    private static int shortSide() {
        int[] s = getScreenSize();
        return Math.min(s[0], s[1]);
    }

    private static int longSide() {
        int[] s = getScreenSize();
        return Math.max(s[0], s[1]);
    }

    /** 480x800 or more: room for an extra row on the default screens. */
    public static boolean isLargeScreen() {
        return shortSide() >= 480 && longSide() >= 800;
    }

    public static boolean is720p() {
        return shortSide() >= 720;
    }

    /** HVGA (320x480) or less. */
    public static boolean isSmallScreen() {
        return shortSide() <= 320 && longSide() <= 480;
    }

    /** Narrower than 480 pixels: folders show two columns. */
    public static boolean isNarrowScreen() {
        return shortSide() < 480;
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A small heap or a single core: heavy effects default to off. */
    public static boolean isLowEndDevice() {
        return Runtime.getRuntime().maxMemory() <= 64L * 1024 * 1024
                || Runtime.getRuntime().availableProcessors() <= 1;
    }

    /** Medium icons by default on 480 to 719 pixel wide screens. */
    public static boolean prefersMediumIcon() {
        return shortSide() >= 480 && shortSide() < 720;
    }

    /** Large icons by default on 720 pixel wide screens and up. */
    public static boolean prefersLargeIcon() {
        return shortSide() >= 720;
    }

    /** Icon titles go without a background by default on high-density screens. */
    public static boolean prefersNoTitleBackground() {
        return getDensity() >= 2.0f;
    }

    /** Screens taller than the 480x800 aspect get a taller wallpaper. */
    public static boolean shouldAdjustWallpaperHeight() {
        return longSide() * 480 > shortSide() * 800;
    }
}
