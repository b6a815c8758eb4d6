package com.nd.hilauncherdev.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.List;

/**
 * Panda widgets: the launcher's own widgets (itemType 10000), stored with the package and the
 * layout name that draw them, and the search text they show.
 */
public class PandaWidgetHelper {

    /**
     * Adds the panda widget of a pandawidgetpreview element: attribute 8 is its title, 10 the
     * package (this app when absent) and 11 the layout name.
     */
    public static boolean addPandaWidget(Context context, SQLiteDatabase db, ContentValues values, TypedArray a) {
        return addPandaWidgetWithClass(context, db, values, a, a.getString(11));
    }

    /** Adds the panda widget of the element, drawn by the layout named widgetLayout. */
    public static boolean addPandaWidgetWithClass(Context context, SQLiteDatabase db, ContentValues values,
                                                  TypedArray a, String widgetLayout) {
        if (widgetLayout == null) {
            return false;
        }
        String pkg = a.getString(10);
        int titleId = a.getResourceId(8, 0);
        values.put("itemType", Integer.valueOf(10000));
        values.put("appWidgetId", Integer.valueOf(-1));
        values.put("iconPackage", pkg != null ? pkg : context.getPackageName());
        values.put("iconResource", widgetLayout);
        if (titleId != 0) {
            values.put("title", context.getString(titleId));
        }
        return db.insert(LauncherProvider.TABLE_FAVORITES, null, values) != -1;
    }

    /** Empties the search box of every panda widget, on the launcher's thread. */
    public static void clearSearch(List pandaWidgets, final String text, Launcher launcher, Handler handler) {
        for (Object o : pandaWidgets) {
            final EditText box = findSearchBox((View) o);
            if (box != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        box.setText("");
                    }
                });
            }
        }
    }

    /** Shows the typed text in the search box of every panda widget. */
    public static void updateSearch(List pandaWidgets, String text, View workspace, Launcher launcher) {
        for (Object o : pandaWidgets) {
            EditText box = findSearchBox((View) o);
            if (box != null) {
                box.setText(text);
                box.setSelection(box.getText().length());
            }
        }
    }

    /** The first text box in the widget's views, or null. */
    private static EditText findSearchBox(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText box = findSearchBox(group.getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }
}
