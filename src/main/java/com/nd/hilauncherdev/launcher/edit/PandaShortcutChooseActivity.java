/*
 * Builds the add page's list of built-in launcher shortcuts. Each action in the
 * edit_builtin_shortcuts array is turned into a title by DockShortcuts, and becomes a ShortcutInfo
 * in the array's order.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.app.Activity;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.DockShortcuts;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's built-in shortcuts that the add page offers, in the order of the
 * edit_builtin_shortcuts list of actions.
 */
public class PandaShortcutChooseActivity extends Activity {

    public static List getShortcutList(Launcher launcher) {
        List list = new ArrayList();
        for (String action : launcher.getResources().getStringArray(R.array.edit_builtin_shortcuts)) {
            String title = DockShortcuts.getTitleForKey(launcher, action);
            // Actions whose title is empty get no item, so the list can be shorter than the array.
            if (title.length() > 0) {
                ShortcutInfo info = DockShortcuts.createShortcutInfo(launcher, title);
                list.add(info);
            }
        }
        return list;
    }
}
