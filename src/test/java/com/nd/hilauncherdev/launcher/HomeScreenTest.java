/*
 * Checks the home screen as a new user sees it in a 320x470 window, with six apps installed in
 * setUp before the Launcher is built. Helpers locate views by the title of their ShortcutInfo tag,
 * reach the dock's page of cells and the app drawer's list, deliver keys through the window's
 * decor view, and collect the titles shown in an open folder panel. Tests then tap, long-press,
 * send keys and scroll the screens. They assert on what was drawn or started, on popups, toasts
 * and dialogs, and on settings values. Most steps idle the main looper so that posted work runs
 * first. A few read private state through reflection or Robolectric shadows.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.drawer.newapp.NewInstalledAppTracker;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.DockbarCell;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.LayerType;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The home screen as a new user sees it in a 320x470 window: dock, icons, taps, drawer, keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class HomeScreenTest {

    /**
     * Built afresh by setUp for each test. Some tests also build a second Launcher of their own.
     */
    private Launcher launcher;

    @Before
    public void setUp() {
        // The apps are installed before the activity is built, so they are present when it first
        // loads.
        LauncherStartTest.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        LauncherStartTest.installApp("com.android.contacts", "com.android.contacts.DialtactsActivity", "Phone");
        LauncherStartTest.installApp("com.android.camera", "com.android.camera.Camera", "Camera");
        LauncherStartTest.installApp("com.example.notes", "com.example.notes.Main", "My Notes");
        LauncherStartTest.installApp("com.example.chat", "com.example.chat.Main", "\u5fae\u4fe1");
        LauncherStartTest.installApp("com.example.xylo", "com.example.xylo.Main", "Xylophone");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only ShortcutInfo tags yield a title; any other tag, or none, gives null. find never matches
     * null, because title.equals(null) is false.
     */
    private static String title(View v) {
        Object tag = v.getTag();
        return tag instanceof ShortcutInfo ? String.valueOf(((ShortcutInfo) tag).title) : null;
    }

    /**
     * Checks direct children only and returns the first match, or null.
     */
    private static View find(ViewGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (title.equals(title(group.getChildAt(i)))) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The dock's page of cells is its child at index 1. dockCellsShowInsideTheWindow expects four
     * cells on it.
     */
    private ViewGroup dockPage() {
        ViewGroup dock = (ViewGroup) launcher.getDockbar();
        return (ViewGroup) dock.getChildAt(1);
    }

    private DrawerMainView drawer() {
        return (DrawerMainView) launcher.getDrawerView();
    }

    /** Titles of the drawer's items, in their order. */
    private List<String> drawerTitles() {
        // Reads only the views currently held as children of the sliding view, in child order.
        DrawerSlidingView list = drawer().getContentView();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(title(list.getChildAt(i)));
        }
        return titles;
    }

    private void key(int keyCode) {
        // as the window delivers a key: the activity first, then the window's own handling
        View decor = launcher.getWindow().getDecorView();
        // Sends a down and then an up, the pair a key press produces. The idle afterwards runs
        // anything the key posted.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    @Test
    public void dockCellsShowInsideTheWindow() {
        ViewGroup page = dockPage();
        // Exactly four cells are expected on the page.
        assertEquals(4, page.getChildCount());
        for (String t : new String[]{"My phone", "All apps", "Screen off", "Must-have apps"}) {
            View cell = find(page, t);
            int[] at = new int[2];
            cell.getLocationOnScreen(at);
            // Each cell must lie wholly inside the window. Its left edge must be at 0 or more and
            // its right edge at most 320, and likewise on y with 470.
            assertTrue(t + " at x=" + at[0], at[0] >= 0 && at[0] + cell.getWidth() <= 320);
            assertTrue(t + " at y=" + at[1], at[1] >= 0 && at[1] + cell.getHeight() <= 470);
        }
    }

    @Test
    public void homeIconsHaveImagesAndTheThemeShopItsTitle() {
        ViewGroup screen = launcher.getWorkspace().getCurrentCellLayout();
        for (String t : new String[]{"Settings", "Phone", "Camera", "Theme shop"}) {
            View icon = find(screen, t);
            assertNotNull(t, icon);
            // A non-null iconBitmap shows the icon view has an image to paint.
            assertNotNull(t, ((LauncherIconView) icon).iconBitmap);
        }
    }

    @Test
    public void myPhoneTapShowsThePhoneToolsAndATapStartsOne() {
        find(dockPage(), "My phone").performClick();
        idle();
        // The My phone cell opens the drawer with the phone tools listed in place of the apps.
        assertTrue(drawer().isOpened());
        List<String> tools = drawerTitles();
        assertEquals(Arrays.asList("Cleaner", "Battery saver", "Data usage", "Private zone"), tools);
        // Tapping the first tool, Cleaner, must start the cleaner activity in the launcher's own
        // package, since the expected ComponentName is built from launcher.
        drawer().getContentView().getChildAt(0).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName(launcher, "com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity"),
                started.getComponent());
    }

    @Test
    public void drawerListsAppsByPinyin_tapStarts_menuAndBackKeys() {
        // a newly installed app marks the dock's drawer icon, which opening the drawer refreshes
        NewInstalledAppTracker.getInstance().recordInstalledApps(Arrays.asList(
                new ShortcutInfo(launcher.getPackageManager().resolveActivity(
                        launcher.getPackageManager().getLaunchIntentForPackage("com.example.xylo"), 0))));
        // The record above gives the tracker one new app. Opening the drawer is then expected to
        // clear the dock's new mark.
        View allApps = find(dockPage(), "All apps");
        allApps.performClick();
        idle();
        assertTrue(drawer().isOpened());
        assertTrue(allApps instanceof DockbarCell);
        assertFalse(NewInstalledAppTracker.getInstance().isShowNewMarkInDock());
        // The workspace is hidden while the drawer is open, and it must be visible again once back
        // closes the drawer.
        assertEquals(View.INVISIBLE, launcher.getWorkspace().getVisibility());
        // wei xin sorts between My Notes and Settings
        assertEquals(Arrays.asList("Camera", "My Notes", "Phone", "Settings", "\u5fae\u4fe1", "Xylophone"),
                drawerTitles());

        // In the drawer, the menu key brings up a popup menu.
        key(KeyEvent.KEYCODE_MENU);
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());

        // A tap on Camera in the drawer must start an activity from the camera package.
        find(drawer().getContentView(), "Camera").performClick();
        assertEquals("com.android.camera", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // Back closes the drawer and shows the workspace again.
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(drawer().isOpened());
        assertEquals(View.VISIBLE, launcher.getWorkspace().getVisibility());
    }

    /** Titles in the open folder panel (the visible folder grid). */
    private static void openFolderTitles(View v, List<String> out) {
        // Views that are not visible are skipped along with everything under them, so only the
        // panel on show contributes titles.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each visible FolderSlidingView contributes the titles of its direct children and is not
        // descended into further.
        if (v instanceof FolderSlidingView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.add(title(g.getChildAt(i)));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                openFolderTitles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void recentInstallsLiveFolderListsTheAppsNewestFirst() {
        // The live folder of the app icon type is taken from the current screen and must already
        // have an image before it is opened.
        View live = liveFolder(launcher, IconItemInfo.iconTypeApp);
        assertNotNull(((LauncherIconView) live).iconBitmap);
        live.performClick();
        idle();
        List<String> shown = new ArrayList<String>();
        openFolderTitles(launcher.getWindow().getDecorView(), shown);
        List<String> expected = new ArrayList<String>();
        // The expected list comes from the app data loader's own recent-installed list, capped at
        // 16. The panel must show exactly that list, in that order.
        for (Object o : com.nd.hilauncherdev.app.AppDataFactory.getInstance().loadRecentInstalled(launcher, 16)) {
            expected.add(String.valueOf(((ShortcutInfo) o).title));
        }
        // Three of setUp's apps must be among the titles shown.
        assertTrue(shown.containsAll(Arrays.asList("Settings", "Phone", "Camera")));
        assertEquals(expected, shown);
    }

    @Test
    public void keysOnTheHomeScreen_menuBackFolderEditModeSearch() throws Exception {
        // back closes an open folder (the panel ignores a back within 400 ms of opening)
        ViewGroup screen = launcher.getWorkspace().getCurrentCellLayout();
        // Every folder on the current screen is clicked; the check that follows only needs one
        // open folder.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getTag() instanceof FolderInfo) {
                screen.getChildAt(i).performClick();
            }
        }
        // Advancing the looper clock by a second lets the opening finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.getFolderPanel().isFolderOpened());
        // The test also sleeps 500 ms of real time, so the 400 ms guard has passed whichever clock
        // it reads.
        Thread.sleep(500);
        key(KeyEvent.KEYCODE_BACK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(launcher.getFolderPanel().isFolderOpened());

        // With no folder open, the menu key shows the desktop's popup window.
        key(KeyEvent.KEYCODE_MENU);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // After snapping to screen 3, back must return the workspace to its default screen.
        launcher.getWorkspace().snapToScreen(3);
        idle();
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(launcher.getWorkspace().getDefaultScreen(), launcher.getWorkspace().getCurrentScreen());

        // in edit mode back first puts away the edit panel, then leaves edit mode
        launcher.getWorkspace().enterEditMode();
        // The first back only puts the edit panel away, so edit mode holds. The second back leaves
        // edit mode.
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(launcher.getWorkspace().isOnEditMode());
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(launcher.getWorkspace().isOnEditMode());

        // the search key: the window calls onSearchRequested, which asks the platform's search
        // manager for a global search; this host has no global search activity, which it logs
        launcher.onSearchRequested();
        // Any SearchManager log line mentioning a global search counts as proof that the request
        // was made.
        boolean asked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SearchManager")) {
            asked |= item.msg.contains("global search");
        }
        assertTrue(asked);
    }

    @Test
    public void oneKeyNewMarkHidesAfterATapAndTheAlarmBringsItBack() throws Exception {
        // a one-key item added to the home screen (the refresh walks the screens)
        DockShortcuts.addShortcut(launcher, 0, 2, launcher.getString(R.string.app_market_app_icon_play));
        idle();
        LauncherIconView cell = (LauncherIconView) find(launcher.getWorkspace().getCurrentCellLayout(), "Must-have games");
        // Each check of the icon's layers follows a draw into this 64x80 canvas, so it sees the
        // layers as they were last painted. The mark is looked up by the ordinal of
        // LayerType.NewMask.
        Canvas canvas = new Canvas(Bitmap.createBitmap(64, 80, Bitmap.Config.ARGB_8888));
        cell.draw(canvas);
        int mark = LayerType.NewMask.ordinal();
        assertNotNull(cell.getIconState().getLayers().get(mark));

        // The tap starts the app-market subject screen and must remove the new-mark layer.
        cell.performClick();
        assertEquals("com.nd.hilauncherdev.appmarket.AppMarketSubjectActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        cell.draw(canvas);
        assertNull(cell.getIconState().getLayers().get(mark));

        // 48 hours on, the alarm set by the tap fires and the mark shows again
        AlarmManager alarms = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
        // Sending the next scheduled alarm's PendingIntent fires it at once, with no wait.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle();
        cell.draw(canvas);
        assertNotNull(cell.getIconState().getLayers().get(mark));
    }

    @Test
    public void anotherDefaultHomeIsDetectedAndThePromptOffersHomeSettings() {
        ComponentName other = new ComponentName("com.example.home", "com.example.home.Home");
        // A second home activity is installed and then registered as the preferred handler for
        // MAIN with the HOME and DEFAULT categories.
        LauncherStartTest.installApp(other.getPackageName(), other.getClassName(), "Other home");
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(other, home);
        launcher.getPackageManager().addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY,
                new ComponentName[]{other}, other);

        // A new Launcher is built so that its start runs with the other home preferred.
        Launcher started = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The positive button must send the user to the platform's home settings action.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(started).getNextStartedActivity().getAction());
    }

    @Test
    public void themeIconWinsOverTheAppsOwnInTheIconCache() throws Exception {
        // the applied theme (id "0") ships an icon for one app, under the component's key
        File res = new File(DataPaths.THEME_DIR + ThemeManager.getInstance(launcher).getCurrentThemeName() + "/res");
        res.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(res, "com_example_themed_main.png"));
        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The app is installed only after the image exists, so loading its icon can find the
        // theme's file.
        LauncherStartTest.installApp("com.example.themed", "com.example.themed.Main", "Themed");

        // Opening the drawer loads the icons of both apps into the cache.
        find(dockPage(), "All apps").performClick();
        idle();
        ShortcutInfo themed = (ShortcutInfo) find(drawer().getContentView(), "Themed").getTag();
        ShortcutInfo plain = (ShortcutInfo) find(drawer().getContentView(), "Xylophone").getTag();
        assertNotNull(themed.icon);
        // fromResource must be true for the themed app and false for Xylophone, which has no theme
        // file.
        assertTrue(DataModelUtils.getIconCache().getEntry(themed.componentName).fromResource);
        assertFalse(DataModelUtils.getIconCache().getEntry(plain.componentName).fromResource);
    }

    /**
     * Down time and event time are both 0. The event is recycled after dispatch, and the looper is
     * idled.
     */
    private void touch(int action, int x, int y) {
        MotionEvent ev = MotionEvent.obtain(0, 0, action, x, y, 0);
        launcher.getDragLayer().dispatchTouchEvent(ev);
        ev.recycle();
        idle();
    }

    @Test
    public void dockItemLongPressedIsDraggedToAnotherCell() {
        View allApps = find(dockPage(), "All apps");
        // The long press starts the drag, so no DOWN event is sent; only moves and an up at y 430,
        // inside the dock.
        assertTrue(allApps.performLongClick());
        // the finger moves to the fourth cell of the dock (x 192..256) and lifts
        touch(MotionEvent.ACTION_MOVE, 100, 430);
        // With cells 64 pixels wide, x 224 falls in 192..256, which is cell index 3 (224 / 64 =
        // 3.5).
        touch(MotionEvent.ACTION_MOVE, 224, 430);
        touch(MotionEvent.ACTION_UP, 224, 430);
        ShortcutInfo moved = (ShortcutInfo) allApps.getTag();
        assertEquals(3, moved.cellX);
        assertEquals(3, ((DockbarCellLayout.LayoutParams) allApps.getLayoutParams()).cellX);
        // Must-have apps must end up at cellX 1 after the cells are rearranged.
        assertEquals(1, ((ShortcutInfo) find(dockPage(), "Must-have apps").getTag()).cellX);
    }

    /** Puts a recommended live folder on screen 2, cell (3,1), for the next start to load. */
    public static void addRecommendedLiveFolder(Context context) {
        // The row puts container -100 on screen 2 at cell (3,1), spanning one cell. Its iconType
        // is the shortcut type that liveFolder later looks for.
        ContentValues row = new ContentValues();
        row.put("itemType", 5);
        row.put("container", -100);
        row.put("screen", 2);
        row.put("cellX", 3);
        row.put("cellY", 1);
        row.put("spanX", 1);
        row.put("spanY", 1);
        row.put("iconType", IconItemInfo.iconTypeShortcut);
        context.getContentResolver().insert(BaseLauncherSettings.getContentUri(), row);
    }

    /**
     * Returns the first child of the current screen whose tag is an IconItemInfo of the given
     * iconType, or null when there is none.
     */
    public static View liveFolder(Launcher home, int iconType) {
        ViewGroup screen = home.getWorkspace().getCurrentCellLayout();
        for (int i = 0; i < screen.getChildCount(); i++) {
            Object tag = screen.getChildAt(i).getTag();
            if (tag instanceof IconItemInfo && ((IconItemInfo) tag).iconType == iconType) {
                return screen.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void recentTasksAndRecommendedLiveFoldersOpenTheirApps() {
        // a recommended live folder beside the fresh start's running-apps folder, and Camera among the recent tasks
        addRecommendedLiveFolder(launcher);
        // Camera is the only recent task given to the shadow ActivityManager.
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.baseIntent = launcher.getPackageManager().getLaunchIntentForPackage("com.android.camera");
        shadowOf((ActivityManager) launcher.getSystemService(Context.ACTIVITY_SERVICE))
                .setRecentTasks(Arrays.asList(task));
        // A new Launcher is built so that its load picks up the added row and the recent tasks.
        Launcher home = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();

        liveFolder(home, IconItemInfo.iconTypeFolder).performClick();
        idle();
        List<String> shown = new ArrayList<String>();
        openFolderTitles(home.getWindow().getDecorView(), shown);
        // The running-apps folder must list just Camera.
        assertEquals(Arrays.asList("Camera"), shown);

        liveFolder(home, IconItemInfo.iconTypeShortcut).performClick();
        idle();
        shown.clear();
        openFolderTitles(home.getWindow().getDecorView(), shown);
        // the recommended apps that are not installed (one of two maps apps, picked at random)
        assertEquals(8, shown.size());
        assertTrue(shown.contains("Moji Weather"));
        // Exactly one of the two map apps must be present: != between the two booleans is an
        // exclusive or.
        assertTrue(shown.contains("Baidu Maps") != shown.contains("Amap"));
    }

    /** Where the wallpaper stands (0 left edge, 1 right edge) after the screens scrolled to x. */
    private float wallpaperAt(int x) throws Exception {
        // Scrolls the workspace to x with all three flags false. It then reads WallpaperHelper's
        // private currentOffset from its singleton through reflection.
        launcher.getWorkspace().setScreenScroll(x, 0, false, false, false);
        Field offset = WallpaperHelper.class.getDeclaredField("currentOffset");
        offset.setAccessible(true);
        return offset.getFloat(WallpaperHelper.getInstance());
    }

    @Test
    public void wallpaperFollowsTheScreensAndWrapsWithRollingCycle() throws Exception {
        int page = launcher.getWorkspace().getPageWidth();
        // last is the scroll x of the last screen. With 5 screens of 320 it would be 4 * 320 =
        // 1280.
        int last = (launcher.getWorkspace().getChildCount() - 1) * page;
        float first = wallpaperAt(0);
        assertTrue(wallpaperAt(page) > first);
        // Three quarters of a page past the last screen, with rolling cycle off, the wallpaper
        // still reads 1.
        assertEquals(1f, wallpaperAt(last + page * 3 / 4), 0.001f);

        // with rolling cycle on, three quarters of a page past the last screen shows the start
        LauncherSettings.getInstance().setRollingCycle(true);
        try {
            assertTrue(wallpaperAt(last + page * 3 / 4) < first);
        } finally {
            // Rolling cycle is switched back off in finally, so the shared setting does not carry
            // into other tests.
            LauncherSettings.getInstance().setRollingCycle(false);
        }
    }

    /** Taps a home item of the built-in action (item type 2015), as the launcher binds it. */
    private void tapAction(String action) {
        // The action name is appended to the app's package to make the shortcut. createItemView
        // builds the view for it, and the tap runs before idling.
        View item = launcher.createItemView(DockShortcuts.createTitledShortcut(launcher, "com.nd.android.pandahome2." + action));
        item.performClick();
        idle();
    }

    @Test
    public void launcherActionsDoTheirJob_eachToggleTwice() {
        SettingsPreferences prefs = SettingsPreferences.getInstance2();
        // Two rounds, so each toggle is seen flipping both ways.
        for (int i = 0; i < 2; i++) {
            boolean statusBar = prefs.isStatusBarSwitch();
            tapAction("NOTIFICATION_SWITCH");
            assertEquals(!statusBar, prefs.isStatusBarSwitch());

            boolean scrolling = LauncherCompat.isWallpaperScrollable(launcher);
            tapAction("WALLPAPER_SCROLLING_SWITCH");
            assertEquals(!scrolling, LauncherCompat.isWallpaperScrollable(launcher));

            boolean mask = prefs.isIconMaskSwitch();
            tapAction("ICON_MASK_SWITCH");
            assertEquals(!mask, prefs.isIconMaskSwitch());

            boolean dock = prefs.isDockSwitch();
            tapAction("DOCK_SWITCH");
            assertEquals(!dock, prefs.isDockSwitch());
            // The dock must be GONE when the switch was on before the tap, and VISIBLE when it was
            // off.
            assertEquals(dock ? View.GONE : View.VISIBLE, ((View) launcher.getDockbar()).getVisibility());

            int effect = prefs.getScreenEffects();
            tapAction("TRANSITION_EFFECT");
            // The transition effect only has to change; no particular value is required.
            assertTrue(effect != prefs.getScreenEffects());
        }

        tapAction("HOME_SETTINGS");
        assertEquals("com.nd.hilauncherdev.settings.HomeSettingsActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        tapAction("OPEN_DESKTOP_MENU");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        tapAction("SCREEN_PREVIEW");
        assertTrue(launcher.getPreviewController().isPreviewShown());
    }

    @Test
    public void catalogueActionsStartTheirScreensOrSayWhyNot() {
        // Each pair is an action and the activity class it must start.
        String[][] started = {
                {"ONE_KEY_PHONE_PLAY", "com.nd.hilauncherdev.appmarket.AppMarketSubjectActivity"},
                {"DAILY_FRESH_NEWS", "com.nd.hilauncherdev.menu.personal.PersonalCenterActivity"},
                {"APP_STORE", "com.nd.hilauncherdev.appstore.AppStoreSwitchActivity"},
                {"ANY_SHARE_SHORTCUT", "com.nd.quick.activity.AnyshareGuideActivity"},
        };
        for (String[] action : started) {
            tapAction(action[0]);
            // The action name serves as the failure message, so a failing pair is named in the
            // report.
            assertEquals(action[0], action[1], shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
        tapAction("SETTING_WIFI_ADAPTER");
        // These two start by intent action rather than by a named class.
        assertEquals("com.nd.android.pandahome2.SETTING_WIFI_ADAPTER", shadowOf(launcher).getNextStartedActivity().getAction());
        tapAction("TWO_DIMENSION_CODE_SCAN");
        assertEquals("com.google.zxing.client.android.SCAN", shadowOf(launcher).getNextStartedActivity().getAction());

        // without root the power actions only say so
        tapAction("ONE_KEY_REBOOT");
        // The toast text must be the app's own no-root reboot message.
        assertEquals(launcher.getString(R.string.popaction_reboot_no_root), ShadowToast.getTextOfLatestToast());
    }
}
