package com.nd.hilauncherdev.drawer.data;

import android.content.Context;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.List;

/**
 * The drawer's stored apps (AppTable) kept in step with installs, updates and removals; the open
 * launcher's drawer then reads its list again.
 */
public class DrawerAppDataManager {

    /** Appends the apps to the drawer. */
    public static void addApps(Context context, List items) {
        AppDataFactory.getInstance().saveAppOrder(context, (List<ShortcutInfo>) items);
        refreshDrawer();
    }

    /** Removes every app of the package from the drawer. */
    public static void removePackage(Context context, String packageName) {
        AppDataFactory.getInstance().deleteAppsByPackage(context, new String[] { packageName });
        refreshDrawer();
    }

    /** Replaces the package's apps with the given ones. */
    public static void updatePackage(Context context, String packageName, List items) {
        AppDataFactory.getInstance().deleteAppsByPackage(context, new String[] { packageName });
        addApps(context, items);
    }

    private static void refreshDrawer() {
        Context launcher = DataModelUtils.getLauncher();
        if (launcher instanceof Launcher) {
            final Launcher l = (Launcher) launcher;
            l.runOnUiThread(new Runnable() {
                public void run() {
                    if (l.getDrawerView() instanceof DrawerMainView) {
                        ((DrawerMainView) l.getDrawerView()).refreshContent();
                    }
                }
            });
        }
    }
}
