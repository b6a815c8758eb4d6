package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * The dock's grid and sizes: how many icons a dock page holds, how tall an icon's label is, and
 * the padding under the icons. A scene replaces the grid through restoreGridSize.
 */
public class DockbarHelper {

    /** Icons on a dock page, and rows of them. */
    private static int cellCountX = 5;
    private static int cellCountY = 1;
    /** Cell size in pixels; 0 lets the page share its width evenly. */
    private static int cellWidth;
    private static int cellHeight;

    private static final float LABEL_TEXT_SP = 12f;
    private static final float PADDING_DP = 4f;

    public static int getCellCountX() {
        return cellCountX;
    }

    public static int getCellCountY() {
        return cellCountY;
    }

    public static int getCellWidth() {
        return cellWidth;
    }

    public static int getCellHeight() {
        return cellHeight;
    }

    /** Puts in place the dock grid of a scene. */
    public static synchronized void restoreGridSize(Context context, int countX, int countY, int width, int height) {
        cellCountX = Math.max(1, countX);
        cellCountY = Math.max(1, countY);
        cellWidth = width;
        cellHeight = height;
    }

    /** The height an icon's label takes under it, in pixels. */
    public static int getTextHeight(Context context) {
        return textHeight(context.getResources());
    }

    /** The padding under the icons when their labels show, in pixels. */
    public static int getDefaultPadding() {
        Resources res = Resources.getSystem();
        return textHeight(res) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                PADDING_DP, res.getDisplayMetrics());
    }

    private static int textHeight(Resources res) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SP,
                res.getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
