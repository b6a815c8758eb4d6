/*
 * Keeps a list of package names, joined by ';', in the drawer_preferences entry
 * "new_widget_packages". onPackageAdded appends a name that is not yet listed, and
 * onPackageRemoved writes the list back without it. Every call reads the preferences again, so
 * both methods work on what is stored rather than on a copy in memory.
 */
package com.nd.hilauncherdev.drawer.data.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.DataModelUtils;

/**
 * Remembers the widget packages installed since the drawer's widget list was last shown
 * (drawer_preferences "new_widget_packages", joined by ';').
 */
public class WidgetInstallTracker {

    private static WidgetInstallTracker instance;

    /**
     * Created on first use; synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized WidgetInstallTracker getInstance() {
        if (instance == null) {
            instance = new WidgetInstallTracker();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return DataModelUtils.getContext().getSharedPreferences("drawer_preferences", Context.MODE_PRIVATE);
    }

    public void onPackageAdded(String packageName) {
        String list = prefs().getString("new_widget_packages", "");
        // Wrapping both sides in ';' matches whole entries only: for list "a;ab", name "b" gives
        // ";b;", which ";a;ab;" does not contain.
        if (!(";" + list + ";").contains(";" + packageName + ";")) {
            // The first entry is stored without a leading ';'.
            prefs().edit().putString("new_widget_packages", list.length() == 0 ? packageName : list + ";" + packageName).commit();
        }
    }

    public void onPackageRemoved(String packageName) {
        StringBuilder kept = new StringBuilder();
        // Splitting "" yields one empty string, which the length check skips along with any empty
        // segment; every copy of the name is dropped.
        for (String p : prefs().getString("new_widget_packages", "").split(";")) {
            if (p.length() > 0 && !p.equals(packageName)) {
                kept.append(kept.length() == 0 ? "" : ";").append(p);
            }
        }
        prefs().edit().putString("new_widget_packages", kept.toString()).commit();
    }
}
