package com.nd.hilauncherdev.launcher;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.drawer.widget.DynamicWidgetLoader;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ResourceInfo;

/**
 * The launcher's built-in widgets: the default-workspace tags that add them, and the views that
 * show them. A widget row keeps the name of the layout that draws it in iconResource.
 */
public class FolderIconFactory {

    /** Tag, item type and layout of each built-in 1x1 widget of the default workspace. */
    private static final Object[][] WIDGET_TAGS = {
            {"cleaner", Integer.valueOf(2024), "widget_memory_clean_1x1"},
            {"wallpaper", Integer.valueOf(2025), "widget_wallpaper_1x1"},
    };

    /** Span {x, y} of the widget the tag adds, or {0, 0} for a tag that is no built-in widget. */
    public static int[] getSpanForTag(ContentValues values, String tag) {
        return findTag(tag) != null ? new int[]{1, 1} : new int[]{0, 0};
    }

    /** Item type of the built-in widget drawn by the layout: its type in the table, else a panda widget (10000). */
    public static int getItemTypeForLayout(String layout) {
        for (Object[] widget : WIDGET_TAGS) {
            if (widget[2].equals(layout)) {
                return ((Integer) widget[1]).intValue();
            }
        }
        return 10000;
    }

    /** Inserts the row of the built-in widget the tag names, at the cell already in values. */
    public static void insertForTag(SQLiteDatabase db, ContentValues values, String tag) {
        Object[] widget = findTag(tag);
        if (widget == null) {
            return;
        }
        values.put("itemType", (Integer) widget[1]);
        values.put("appWidgetId", Integer.valueOf(-1));
        values.put("iconResource", (String) widget[2]);
        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
    }

    /**
     * The view of a built-in widget: the layout its row names, inflated from this app, or the view
     * of the plugin file &lt;id&gt;.jar that it names. A panda or built-in widget is wrapped in its container,
     * which the launcher tracks. A missing layout, or a plugin view that can't be made, shows the
     * widget's title.
     */
    public static View createWidgetView(LauncherAppWidgetInfo info, Launcher launcher) {
        String layoutName = info instanceof ResourceInfo ? ((ResourceInfo) info).iconResource : null;
        int layoutId = layoutName == null ? 0
                : launcher.getResources().getIdentifier(layoutName, "layout", launcher.getPackageName());
        View view = null;
        if (layoutId != 0) {
            view = View.inflate(launcher, layoutId, null);
        } else if (layoutName != null && layoutName.endsWith(".jar")) {
            view = DynamicWidgetLoader.createWidgetView(launcher, layoutName, info.spanX, info.spanY,
                    info.spanX * info.spanY, DataPaths.PLUGIN_DIR);
        }
        if (view == null) {
            TextView label = new TextView(launcher);
            label.setText(info.title);
            view = label;
        }
        if (info instanceof ResourceInfo) {
            view = new EditModePandaWidgetContainer(launcher, view);
        }
        view.setTag(info);
        return view;
    }

    /** Frees what a removed widget holds: its system widget id, or its place in the cache. */
    public static void onWidgetRemoved(Launcher launcher, ItemInfo info, View view) {
        launcher.ifNeedClearCache(view);
        if (info instanceof LauncherAppWidgetInfo && info.itemType == 4) {
            int id = ((LauncherAppWidgetInfo) info).appWidgetId;
            if (id != -1 && launcher.getWidgetHost() != null) {
                launcher.getWidgetHost().deleteAppWidgetId(id);
            }
        }
    }

    private static Object[] findTag(String tag) {
        for (Object[] widget : WIDGET_TAGS) {
            if (widget[0].equals(tag)) {
                return widget;
            }
        }
        return null;
    }
}
