/*
 * Builds the icon of a folder shown as a plain icon: a 96-pixel square with a translucent white
 * background and up to four item icons in a 2x2 grid. createBehavior hands out one shared
 * behavior, and only for FolderInfo objects. Its loadBitmap draws a new preview from the folder's
 * contents on each call.
 */
package com.nd.hilauncherdev.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.factory.IconBehaviorFactory;

/**
 * Icon behavior for folders shown as plain icons: the icon is a 2x2 preview of the folder's
 * first four item icons.
 */
public class FolderIconProvider extends IconBehaviorFactory {

    private static final int SIZE = 96;

    private final BaseIconBehavior folderBehavior = new BaseIconBehavior() {
        @Override
        public Bitmap loadBitmap(IconDecorationState state, Object tag, Context context, Handler handler) {
            return tag instanceof FolderInfo ? drawPreview((FolderInfo) tag) : null;
        }
    };

    @Override
    public BaseIconBehavior createBehavior(Object object) {
        return object instanceof FolderInfo ? folderBehavior : null;
    }

    private static Bitmap drawPreview(FolderInfo folder) {
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // ARGB colour: the background is white at partial alpha.
        paint.setColor(0x66ffffff);
        canvas.drawRect(0, 0, SIZE, SIZE, paint);
        // Resets the alpha so the item icons are drawn opaque rather than at the background's
        // alpha.
        paint.setAlpha(255);
        int cell = SIZE / 2;
        int shown = 0;
        for (Object o : folder.contents) {
            // Only the first four drawable items are shown; the rest are ignored.
            if (shown >= 4) {
                break;
            }
            // Items that are not shortcuts, or have no icon, take no cell, so later items move up
            // into the gap.
            if (o instanceof ShortcutInfo && ((ShortcutInfo) o).icon != null) {
                // With cell 48, the third icon drawn (shown 2) gets x 0 and y 48, and so the rect
                // (4, 52, 44, 92).
                int x = (shown % 2) * cell;
                int y = (shown / 2) * cell;
                canvas.drawBitmap(((ShortcutInfo) o).icon, null,
                        new Rect(x + 4, y + 4, x + cell - 4, y + cell - 4), paint);
                shown++;
            }
        }
        return result;
    }
}
