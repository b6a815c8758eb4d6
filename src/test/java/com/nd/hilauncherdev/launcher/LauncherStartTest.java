/*
 * Starts the real Launcher activity under Robolectric against packages installed into the shadow
 * package manager. It checks what a fresh start puts on the home screen, in the dock, in an opened
 * folder panel and in the favorites table. installApp is shared with the other test classes, which
 * call it before starting the launcher so the load sees those apps. find matches a layout's direct
 * children by shortcut or folder title. collectTitles walks the window's visible views to read the
 * icons an open folder panel shows.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the home screen that Android shows for HOME, on a fresh install
 * (README: mvn -q test -Dtest=LauncherStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    /** Installs an app whose launcher activity has the given label. */
    public static void installApp(String pkg, String cls, String label) {
        // Flags of 0 install an ordinary, non-system app.
        installApp(pkg, cls, label, 0);
    }

    /** Installs an app with the given label and ApplicationInfo flags (FLAG_SYSTEM for a system app). */
    public static void installApp(String pkg, String cls, String label, int flags) {
        // One ApplicationInfo is shared by the package and its activity, so both report the same
        // package, flags and label.
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.flags = flags;
        app.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.name = cls;
        activity.packageName = pkg;
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        // Three registrations are made: the package, the labelled activity, and a MAIN plus
        // LAUNCHER filter. Queries for launchable activities match on that filter.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName(pkg, cls), filter);
    }

    private static View find(ViewGroup layout, String title) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Object tag = layout.getChildAt(i).getTag();
            // Shortcuts and folders keep their titles in different classes. Any other tag yields
            // null, so that child is skipped.
            CharSequence t = tag instanceof ShortcutInfo ? ((ShortcutInfo) tag).title
                    : tag instanceof FolderInfo ? ((FolderInfo) tag).title : null;
            if (t != null && title.equals(t.toString())) {
                return layout.getChildAt(i);
            }
        }
        return null;
    }

    private static void collectTitles(View v, List<String> out) {
        // A view that is not visible is skipped along with all its children, so only panels
        // actually showing contribute titles.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A FolderSlidingView's direct children are read as icons, with each tag cast to
        // ShortcutInfo, and the walk does not go further into them. Any other group is searched
        // recursively.
        if (v instanceof FolderSlidingView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.add(String.valueOf(((ShortcutInfo) g.getChildAt(i).getTag()).title));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTitles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void homeScreenShowsDefaultWorkspaceAndDock_tapsOpenAppAndFolder() {
        installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        installApp("com.android.browser", "com.android.browser.BrowserActivity", "Browser");
        // setup() runs create, start and resume. The idle that follows runs the loading work
        // posted to the main looper.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // default_workspace.xml's items on their cells of the current screen, as titled icons
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View settings = find(screen, "Settings");
        assertNotNull(settings);
        assertTrue(settings instanceof LauncherIconView);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) settings.getLayoutParams();
        assertEquals(0, lp.cellX);
        assertEquals(0, lp.cellY);
        // Only Browser's column is checked; Settings above was pinned to cell 0,0.
        assertEquals(2, ((CellLayout.LayoutParams) find(screen, "Browser").getLayoutParams()).cellX);
        View folder = find(screen, "System apps");
        assertNotNull(folder);

        // the dock row, on the page the dock opens on
        ViewGroup dock = (ViewGroup) ((ViewGroup) launcher.getDockbar()).getChildAt(1);
        assertEquals(4, dock.getChildCount());
        assertNotNull(find(dock, "All apps"));

        // a tap on an app's icon starts that app
        settings.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.Settings"),
                started.getComponent());

        // a tap on a folder opens its panel with the folder's apps
        folder.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<String>();
        // Searching from the decor view finds the folder panel wherever in the window it is
        // attached.
        collectTitles(launcher.getWindow().getDecorView(), shown);
        List<String> inFolder = new ArrayList<String>();
        for (Object item : ((FolderInfo) folder.getTag()).contents) {
            inFolder.add(String.valueOf(((ShortcutInfo) item).title));
        }
        assertTrue(inFolder.size() > 0);
        // Comparing the two lists requires the same titles in the same order. The size check keeps
        // an empty folder from matching an empty panel.
        assertEquals(inFolder, shown);
    }

    @Test
    public void firstRunWithManyApps_uncategorisedAppsGoOnTheDesktop() {
        // 90 apps or more are grouped by category; apps with none and no system flag go on the home screen
        for (int i = 0; i < 90; i++) {
            // Installs labels App 0 to App 89, none with the system flag.
            installApp("com.example.app" + i, "com.example.app" + i + ".Main", "App " + i);
        }
        Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the favorites rows directly. Exactly one row titled App 7 with container -100
        // means it was placed on the home screen once.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(BaseLauncherSettings.getContentUri(),
                new String[]{"_id"}, "title=? and container=-100", new String[]{"App 7"}, null);
        try {
            assertEquals(1, c.getCount());
        } finally {
            // The cursor is closed even when the count assertion fails.
            c.close();
        }
    }
}
