package com.nd.hilauncherdev.kitset.util;

import android.graphics.Color;

/**
 * Colour helpers for text and its shadow.
 */
public class ColorUtil {

    /** The colour with its alpha replaced (alpha 0-255). */
    public static int setAlpha(int alpha, int color) {
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    /**
     * The shadow that keeps text of the given colour readable: black under light text, white
     * under dark text, with the given alpha.
     */
    public static int getShadowColor(int alpha, int textColor) {
        int luminance = (Color.red(textColor) * 299 + Color.green(textColor) * 587
                + Color.blue(textColor) * 114) / 1000;
        return setAlpha(alpha, luminance >= 128 ? Color.BLACK : Color.WHITE);
    }

    /**
     * Parses a theme colour such as "#RRGGBB", "#AARRGGBB" or the same without '#'. An empty or
     * unreadable value gives white, the default widget text colour.
     */
    public static int parseColor(String value) {
        if (value == null) {
            return Color.WHITE;
        }
        String s = value.trim();
        if (s.length() == 0) {
            return Color.WHITE;
        }
        if (s.charAt(0) != '#' && (s.length() == 6 || s.length() == 8)) {
            s = "#" + s;
        }
        try {
            return Color.parseColor(s);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }
}
