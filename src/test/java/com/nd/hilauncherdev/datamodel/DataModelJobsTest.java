/*
 * Sends package added, removed and replacing broadcasts straight to PackageChangeReceiver, after
 * checking that the manifest routes them there. It then checks the results: the app's drawer row,
 * the install notices, the '#'-joined package list under "notify_new_app" in "drawer_preferences",
 * and the NewInstalledAppTracker mark, both its state and its drawing in the drawer. Every package
 * test uses the single package PKG with activity CLS, installed through
 * LauncherStartTest.installApp. The notices are posted later, so notices() first advances the
 * looper by 1.5 s. The file also covers the per-app permission list and the SD cache clean screen.
 */
package com.nd.hilauncherdev.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.format.Formatter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Package broadcasts through the static receiver, and the datamodel's screens. */
@RunWith(RobolectricTestRunner.class)
public class DataModelJobsTest {

    private static final String PKG = "com.example.notes";
    private static final String CLS = "com.example.notes.Main";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Checks that the manifest declares PackageChangeReceiver for the package broadcast, then
     * delivers it there (Robolectric's sendBroadcast drops the data scheme of static filters).
     */
    private static void broadcast(String action) {
        // A plain install or uninstall, with EXTRA_REPLACING false.
        broadcast(action, false);
    }

    private static void broadcast(String action, boolean replacing) {
        // EXTRA_REPLACING marks the two halves of an update, a removal and then an add, each with
        // the flag true.
        Intent intent = new Intent(action, Uri.parse("package:" + PKG)).putExtra(Intent.EXTRA_REPLACING, replacing);
        boolean declared = false;
        for (ResolveInfo r : app().getPackageManager().queryBroadcastReceivers(intent, 0)) {
            declared |= PackageChangeReceiver.class.getName().equals(r.activityInfo.name);
        }
        // The query is made with the same package: intent, so it passes only if the manifest
        // filter accepts that data scheme and points at PackageChangeReceiver.
        assertTrue(declared);
        // Calls onReceive directly with the intent the query just accepted, then drains the looper
        // for any work the receiver posted.
        new PackageChangeReceiver().onReceive(app(), intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notices() {
        // Moves the clock 1.5 s so a delayed install notice has been posted before the
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static boolean inDrawer() {
        // A null result from loadAppComponents counts as the app not being in the drawer.
        List<ShortcutInfo> rows = AppDataFactory.getInstance().loadAppComponents(app());
        if (rows != null) {
            for (ShortcutInfo s : rows) {
                if (new ComponentName(PKG, CLS).equals(s.componentName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void packageAddedThenRemoved_drawerDataFollows() {
        LauncherStartTest.installApp(PKG, CLS, "Notes");
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertTrue(inDrawer());
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        assertFalse(inDrawer());
    }

    @Test
    public void packageUpdate_keepsDrawerRowAndPostsNoNotice_removalDropsNoticeEntry() {
        LauncherStartTest.installApp(PKG, CLS, "Notes");
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        // One notice for the first install.
        assertEquals(1, notices().size());
        broadcast(Intent.ACTION_PACKAGE_REMOVED, true);
        broadcast(Intent.ACTION_PACKAGE_ADDED, true);
        assertTrue(inDrawer());
        // The update's remove-then-add keeps the drawer row and adds no second notice.
        assertEquals(1, notices().size());
        assertEquals(PKG, app().getSharedPreferences("drawer_preferences", 0).getString("notify_new_app", ""));
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // A real removal leaves the stored value empty. The default null shows that the key is
        // still there, holding "", and was not deleted.
        assertEquals("", app().getSharedPreferences("drawer_preferences", 0).getString("notify_new_app", null));
    }

    @Test
    public void packageAdded_postsInstallNotice() {
        LauncherStartTest.installApp(PKG, CLS, "Notes");
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        List<Notification> all = notices();
        assertEquals(1, all.size());
        // silently installed, from no market: message 2
        assertEquals("Notes was installed in the background",
                String.valueOf(all.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(PKG, app().getSharedPreferences("drawer_preferences", 0).getString("notify_new_app", ""));
    }

    @Test
    public void installOfAPackageWhoseNameBeginsAStoredOne_isRecordedAndNamedInTheGroupNotice() {
        // com.example.notes2 was noticed earlier and is gone since
        app().getSharedPreferences("drawer_preferences", 0).edit().putString("notify_new_app", PKG + "2").commit();
        LauncherStartTest.installApp(PKG, CLS, "Notes");
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        // The new name is appended after '#' even though the stored com.example.notes2 begins with
        // it, giving "com.example.notes2#com.example.notes".
        assertEquals(PKG + "2#" + PKG, app().getSharedPreferences("drawer_preferences", 0).getString("notify_new_app", ""));
        // the group notice follows the single one at 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The extra 1.5 s plus the 1.5 s inside notices() reach the 3 s at which the group notice
        // appears.
        List<String> titles = new ArrayList<String>();
        for (Notification n : notices()) {
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        // The group notice's title joins the stored package name and the new app's message with a
        // comma.
        assertTrue(titles.toString(), titles.contains(PKG + "2,Notes was installed in the background"));
    }

    @Test
    public void removalOfAPackageWhoseNameBeginsAStoredOne_keepsThatEntry() {
        app().getSharedPreferences("drawer_preferences", 0).edit().putString("notify_new_app", PKG + "2").commit();
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // Removing com.example.notes does not touch com.example.notes2, even though that entry
        // begins with the removed name.
        assertEquals(PKG + "2", app().getSharedPreferences("drawer_preferences", 0).getString("notify_new_app", null));
    }

    @Test
    public void newInstallMark_setByBroadcast_clearedWhenOpened() {
        LauncherStartTest.installApp(PKG, CLS, "Notes");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertTrue(NewInstalledAppTracker.getInstance().isNewInstalledApp(PKG, CLS));

        // A plain view tagged with the app's ShortcutInfo is enough for launcher.onClick to open
        // the app and clear its mark.
        ShortcutInfo info = new ShortcutInfo();
        info.setComponent(new ComponentName(PKG, CLS));
        View icon = new View(launcher);
        icon.setTag(info);
        launcher.onClick(icon);
        assertFalse(NewInstalledAppTracker.getInstance().isNewInstalledApp(PKG, CLS));
    }

    /** Whether the view, drawn, paints the new-install flag. */
    private static boolean drawsNewMark(View view) {
        // A 200x200 canvas is enough here; Robolectric's shadow canvas records what was drawn,
        // including resource names, which the check searches.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getDescription().contains("new_installed_flag");
    }

    @Test
    public void newInstallMark_drawnInTheDrawer_clearedByATapAndByUninstall() {
        LauncherStartTest.installApp(PKG, CLS, "Notes");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertTrue(NewInstalledAppTracker.getInstance().isNewInstalledApp(PKG, CLS));
        // The drawer is created on demand. The apps tab is shown and the looper idled so its icons
        // are laid out as children of the content view.
        launcher.setupDrawer();
        ((DrawerMainView) launcher.getDrawerView()).showTab("apps");
        shadowOf(Looper.getMainLooper()).idle();
        DrawerSlidingView apps = ((DrawerMainView) launcher.getDrawerView()).getContentView();
        View notes = null;
        for (int i = 0; i < apps.getChildCount(); i++) {
            // Each child's tag is read as a ShortcutInfo to find the Notes icon; if none matches,
            // notes stays null and the next line throws.
            if (new ComponentName(PKG, CLS).equals(((ShortcutInfo) apps.getChildAt(i).getTag()).componentName)) {
                notes = apps.getChildAt(i);
            }
        }
        // The mark is drawn by the icon's mask_text child, so that view is drawn and checked.
        View icon = notes.findViewById(R.id.mask_text);
        assertTrue(drawsNewMark(icon));
        notes.performClick();
        // The tap starts the app, clears the tracker's mark, and the redraw below shows it gone.
        assertEquals(CLS, shadowOf(launcher.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(NewInstalledAppTracker.getInstance().isNewInstalledApp(PKG, CLS));
        assertFalse(drawsNewMark(icon));

        // Adding the package again sets the mark again, and removing it clears the mark with no
        // tap.
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertTrue(NewInstalledAppTracker.getInstance().isNewInstalledApp(PKG, CLS));
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        assertFalse(NewInstalledAppTracker.getInstance().isNewInstalledApp(PKG, CLS));
    }

    @Test
    public void permissionList_groupsAppsWithTheirPermissions() {
        LauncherStartTest.installApp(PKG, CLS, "Notes");
        // The requested permissions are written into the installed package's info before the
        // activity reads it.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(PKG).requestedPermissions =
                new String[] { "android.permission.CAMERA", "android.permission.INTERNET" };
        AppPermissionActivity activity = Robolectric.buildActivity(AppPermissionActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.app_permission_list);

        assertEquals(1, activity.adapter.getGroupCount());
        assertEquals(2, activity.adapter.getChildrenCount(0));
        // One group per app with one child per permission, and the group starts out expanded.
        assertTrue(list.isGroupExpanded(0));
        View header = activity.adapter.getGroupView(0, true, null, list);
        assertEquals("Notes", ((TextView) header.findViewById(R.id.group_title)).getText().toString());
        // The expanded header shows "Permissions(2)"; collapsed, it shows "2 permissions".
        assertEquals("Permissions(2)", ((TextView) header.findViewById(R.id.group_count)).getText().toString());

        // a tap on the header collapses the group; the header then shows the plain count
        new AppPermissionGroupClickListener(activity).onGroupClick(list, header, 0, 0);
        assertFalse(list.isGroupExpanded(0));
        // The header is rebuilt as collapsed, reusing the old view, to read its collapsed text.
        header = activity.adapter.getGroupView(0, false, header, list);
        assertEquals("2 permissions", ((TextView) header.findViewById(R.id.group_count)).getText().toString());
    }

    @Test
    public void sdCacheClean_confirmDeletesFilesAndToastsSize() throws Exception {
        File dir = new File(DataPaths.THEME_TEMP_DIR);
        dir.mkdirs();
        File a = new File(dir, "a.tmp");
        File b = new File(dir, "b.tmp");
        Files.write(a.toPath(), new byte[3000]);
        // The two files add up to 3000 + 500 = 3500 bytes, the total that the message and the
        // toast report.
        Files.write(b.toPath(), new byte[500]);
        SdCacheCleanActivity activity = Robolectric.buildActivity(SdCacheCleanActivity.class).setup().get();
        // The expected size is formatted by the same Formatter call with the activity's context,
        // so the check does not depend on how the size is written out.
        String size = Formatter.formatFileSize(activity, 3500);
        assertEquals("Delete " + size + " of cache files on the SD card?",
                ((TextView) activity.findViewById(R.id.sd_cache_message)).getText().toString());

        activity.findViewById(R.id.sd_cache_clear).performClick();
        // The screen finishes at once and the files are deleted in the background, so the loop
        // polls for them up to 100 times 20 ms (2 s).
        assertTrue(activity.isFinishing());
        for (int i = 0; i < 100 && (a.exists() || b.exists()); i++) {
            Thread.sleep(20);
        }
        // The short sleep and the idle let the result toast, posted back to the main thread after
        // deletion, be shown before it is read.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists() || b.exists());
        assertEquals("Cleared " + size + " of cache files", ShadowToast.getTextOfLatestToast());
    }
}
