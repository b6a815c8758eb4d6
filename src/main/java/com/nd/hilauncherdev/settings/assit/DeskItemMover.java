package com.nd.hilauncherdev.settings.assit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the items of one home screen to another: the user picks the screen to empty and the
 * screen to fill, and each item takes the first free cells of the target screen that fit it.
 * Items that don't fit stay where they are. The launcher screen is rebuilt afterwards.
 */
public class DeskItemMover {

    /** Items on the home screen itself (not in the dock or a folder). */
    private static final int CONTAINER_DESKTOP = -100;

    /**
     * Asks for the two screens; with confirm, the move is asked for once more before it is done.
     */
    public static void start(final Context context, final boolean confirm) {
        final String[] screens = screenNames(context);
        new AlertDialog.Builder(context)
                .setTitle(R.string.desk_item_mover_from)
                .setItems(screens, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int from) {
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.desk_item_mover_to)
                                .setItems(screens, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int to) {
                                        pickedScreens(context, from, to, confirm);
                                    }
                                }).show();
                    }
                }).show();
    }

    private static void pickedScreens(final Context context, final int from, final int to, boolean confirm) {
        if (from == to) {
            return;
        }
        if (!confirm) {
            moveAndShow(context, from, to);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.desk_item_mover_confirm, from + 1, to + 1))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moveAndShow(context, from, to);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void moveAndShow(Context context, int from, int to) {
        int moved = move(context, from, to);
        Toast.makeText(context, context.getString(R.string.desk_item_mover_done, moved), Toast.LENGTH_SHORT).show();
        if (moved > 0 && context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }

    private static String[] screenNames(Context context) {
        int count = Math.max(LauncherCompat.getScreenCount(context), maxScreen(context) + 1);
        String[] names = new String[Math.max(count, 1)];
        for (int i = 0; i < names.length; i++) {
            names[i] = context.getString(R.string.desk_item_mover_screen, i + 1);
        }
        return names;
    }

    private static int maxScreen(Context context) {
        int max = -1;
        for (long[] item : query(context, null)) {
            max = (int) Math.max(max, item[1]);
        }
        return max;
    }

    /**
     * Rows {id, screen, cellX, cellY, spanX, spanY} of the home screen items, of one screen or of
     * all when screen is null.
     */
    private static List<long[]> query(Context context, Integer screen) {
        List<long[]> items = new ArrayList<long[]>();
        String where = "container=?" + (screen == null ? "" : " AND screen=?");
        String[] args = screen == null ? new String[]{String.valueOf(CONTAINER_DESKTOP)}
                : new String[]{String.valueOf(CONTAINER_DESKTOP), String.valueOf(screen)};
        Cursor c = null;
        try {
            c = context.getContentResolver().query(BaseLauncherSettings.getContentUri(false),
                    new String[]{"_id", "screen", "cellX", "cellY", "spanX", "spanY"}, where, args, null);
            while (c != null && c.moveToNext()) {
                items.add(new long[]{c.getLong(0), c.getInt(1), c.getInt(2), c.getInt(3),
                        Math.max(1, c.getInt(4)), Math.max(1, c.getInt(5))});
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return items;
    }

    /**
     * Moves the items of screen from into free cells of screen to, and returns how many moved.
     */
    static int move(Context context, int from, int to) {
        int countX = CellFinder.getCellCountX();
        int countY = CellFinder.getCellCountY();
        boolean[][] used = new boolean[countX][countY];
        for (long[] item : query(context, to)) {
            mark(used, item, (int) item[2], (int) item[3]);
        }
        ContentResolver resolver = context.getContentResolver();
        int moved = 0;
        for (long[] item : query(context, from)) {
            int[] cell = findFree(used, (int) item[4], (int) item[5]);
            if (cell == null) {
                continue;
            }
            mark(used, item, cell[0], cell[1]);
            ContentValues values = new ContentValues();
            values.put("screen", to);
            values.put("cellX", cell[0]);
            values.put("cellY", cell[1]);
            resolver.update(BaseLauncherSettings.getContentUri(item[0], false), values, null, null);
            moved++;
        }
        return moved;
    }

    private static void mark(boolean[][] used, long[] item, int x, int y) {
        for (int i = x; i < Math.min(used.length, x + item[4]); i++) {
            for (int j = y; j < Math.min(used[i].length, y + item[5]); j++) {
                used[i][j] = true;
            }
        }
    }

    /** The top-left cell of the first free area of the size, row by row, or null. */
    private static int[] findFree(boolean[][] used, int spanX, int spanY) {
        int countX = used.length;
        int countY = countX == 0 ? 0 : used[0].length;
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                boolean free = true;
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) {
                        free = !used[i][j];
                    }
                }
                if (free) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }
}
