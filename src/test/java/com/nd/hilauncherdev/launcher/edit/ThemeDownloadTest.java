/*
 * Robolectric end-to-end test of a shop theme. Opened from the home screen's shop item, the theme
 * with id 1001 is downloaded, installed into DataPaths.THEME_DIR and ThemeDatabase, and applied
 * from edit mode's theme page. After that, the home Settings icon must show the theme's icon and
 * mask, and the theme's listed apps are offered as a folder and a download list. A receiver
 * registered on the launcher records every theme download state broadcast for id 1001, and the
 * test waits on those states. setUp resets the receiver manager before the launcher is built.
 */
package com.nd.hilauncherdev.launcher.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivityTest;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherReceiversTest;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.edit.data.model.ThemeItemInfo;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.LayerType;
import com.nd.hilauncherdev.recommend.RecommendAppDao;
import com.nd.hilauncherdev.recommend.RecommendAppsTest;
import com.nd.hilauncherdev.shop.shop3.appsoft.ThemeAppDownActivity;
import com.nd.hilauncherdev.shop.shop3.appsoft.ThemeAppPackageBroadcast;
import com.nd.hilauncherdev.shop.shop3.appsoft.ThemeAppsTest;
import com.nd.hilauncherdev.shop.shop3.model.ThemeDownloadBroadcaster;
import com.nd.hilauncherdev.theme.cache.ThemeDatabase;
import com.nd.hilauncherdev.theme.cache.ThemeEntry;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** A shop theme, from the home item's shop, is downloaded, installed into the theme folder and database, and applied from edit mode. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of the launcher being built.
        LauncherReceiversTest.resetReceiverManager();
    }

    /** The theme folder outlives the test: later tests get the default theme and no package back. */
    @After
    public void tearDown() {
        // The theme folder is emptied in order: files first, then the directories holding them.
        // The last entry, "", names THEME_DIR/1001 itself. This is needed because File.delete
        // fails on a directory that still has entries, so "res" is only deleted once both of its
        // PNGs are gone.
        StandInServer.stop();
        ThemeManager.getInstance(RuntimeEnvironment.getApplication()).applyTheme(ThemeManager.DEFAULT_THEME_ID);
        new File(DataPaths.THEME_TEMP_DIR + "1001.zip").delete();
        for (String f : new String[]{"res/com_android_settings_settings.png", "res/panda_icon_mask.png", "res", "app/info", "app", "theme.properties", ""}) {
            new File(DataPaths.THEME_DIR + "1001/" + f).delete();
        }
    }

    /**
     * Depth first, with the root ahead of its descendants; a view that is not a ViewGroup yields
     * just itself.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<View>();
        all.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    @Test
    public void shopThemeDownloadsInstallsAndAppliedGivesHomeIconsItsIconAndMask() throws Exception {
        LauncherStartTest.installApp("com.app.eight", "com.app.eight.Main", "Eight");
        Launcher launcher = EditModeTest.start();
        final List<Integer> states = new ArrayList<Integer>();
        launcher.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts for theme 1001 are recorded; a broadcast without a state extra
                // is recorded as -1.
                if ("1001".equals(intent.getStringExtra(ThemeDownloadBroadcaster.EXTRA_KEY_THEME_ID))) {
                    states.add(intent.getIntExtra(ThemeDownloadBroadcaster.EXTRA_KEY_STATE, -1));
                }
            }
        }, new IntentFilter(ThemeDownloadBroadcaster.ACTION_THEME_DOWNLOAD));

        // the home item opens the shop; the oldest theme's detail queues its package as a theme download
        ThemeShopMainActivity shop = ThemeShopMainActivityTest.openFromHome(launcher);
        // The shop's list loads in the background, so each page label is awaited before the next
        // step. Row 0 of page 2 is then opened, and its detail activity is built from the intent
        // the shop started.
        ThemeShopMainActivityTest.await(() -> "Page 1 of 2".equals(ThemeShopMainActivityTest.text(shop, R.id.theme_shop_page)));
        shop.findViewById(R.id.theme_shop_next).performClick();
        ThemeShopMainActivityTest.await(() -> "Page 2 of 2".equals(ThemeShopMainActivityTest.text(shop, R.id.theme_shop_page)));
        ListView list = (ListView) shop.findViewById(R.id.theme_shop_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity detail = Robolectric.buildActivity(ThemeShopMainActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        ThemeShopMainActivityTest.await(() -> "Blue Sky".equals(ThemeShopMainActivityTest.text(detail, R.id.theme_shop_detail_name)));
        detail.findViewById(R.id.theme_shop_detail_download).performClick();
        // Up to 50 settle rounds of 1.6 virtual seconds each; the loop stops as soon as state 1 or
        // 4 has been recorded.
        for (int i = 0; i < 50 && !states.contains(1) && !states.contains(4); i++) {
            EditModeTest.settle();
        }
        // The recorded sequence must start with 5, contain 3, and end with 2 followed by 1; the
        // message shows the whole sequence on failure.
        assertEquals(Integer.valueOf(5), states.get(0));
        assertTrue(states.toString(), states.contains(3));
        assertEquals(states.toString(), Integer.valueOf(1), states.get(states.size() - 1));
        assertEquals(Integer.valueOf(2), states.get(states.size() - 2));
        assertEquals("Installed", ThemeShopMainActivityTest.text(detail, R.id.theme_shop_detail_state));
        // Only theme 1001 is expected in ThemeDatabase, so the first entry is it.
        ThemeEntry installed = (ThemeEntry) ThemeDatabase.getAllThemes().get(0);
        assertEquals("1001", installed.id);
        assertEquals("Blue Sky", installed.name);

        // the theme's apps: its app/info lists One and the installed Eight, and the shop's app data gives it app 7
        new File(DataPaths.THEME_DIR + "1001/app").mkdirs();
        // The info JSON lists One, which is not installed, and Eight, which was installed before
        // the launcher started.
        Files.write(new File(DataPaths.THEME_DIR + "1001/app/info").toPath(), ("{\"ver\":1,\"title\":\"Theme apps\",\"items\":["
                + "{\"pkg\":\"com.app.one\",\"title\":\"One\",\"cls\":\"com.app.one.Main\"},"
                + "{\"pkg\":\"com.app.eight\",\"title\":\"Eight\",\"cls\":\"com.app.eight.Main\"}]}").getBytes("UTF-8"));
        ThemeAppsTest.writeThemeApps();
        // Starts recorded so far are cleared, so the next started activity checked below is the
        // one that applying the theme opens.
        shadowOf(launcher).clearNextStartedActivities();

        // edit mode's theme page lists it; a tap applies it to the home screen
        ((Workspace) launcher.getWorkspace()).openPanel("theme");
        EditModeTest.settle();
        for (View cell : EditModeTest.cells(launcher.editView)) {
            if (cell.getTag() instanceof ThemeItemInfo && "1001".equals(((ThemeItemInfo) cell.getTag()).themeId)) {
                cell.performClick();
            }
        }
        EditModeTest.settle();
        LauncherIconView settings = null;
        // Every workspace screen is searched, and the last Settings icon found is kept.
        for (int i = 0; i < launcher.getWorkspace().getChildCount(); i++) {
            ViewGroup screen = (ViewGroup) launcher.getWorkspace().getChildAt(i);
            for (int j = 0; j < screen.getChildCount(); j++) {
                Object tag = screen.getChildAt(j).getTag();
                if (tag instanceof ShortcutInfo && "Settings".equals(String.valueOf(((ShortcutInfo) tag).title))) {
                    settings = (LauncherIconView) screen.getChildAt(j);
                }
            }
        }
        assertNotNull(settings);
        // The pixel at (24, 24) must be the fixed colour the theme's icon is expected to give, and
        // the icon state must hold a layer at the IconMask ordinal.
        assertEquals(0xFFCC3344, settings.iconBitmap.getPixel(24, 24));
        assertNotNull(settings.getIconState().getLayers().get(LayerType.IconMask.ordinal()));
        // and its apps are offered: a "Theme apps" folder of the uninstalled One, and the list of those to download
        assertEquals(ThemeAppDownActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Finds the folder titled Theme apps with container -100, then the items whose container
        // is that folder's _id. There must be just one, One, since Eight is installed and left
        // out.
        Cursor folder = launcher.getContentResolver().query(BaseLauncherSettings.getContentUri(false),
                new String[] {"_id"}, "title=? AND container=-100", new String[] {"Theme apps"}, null);
        assertTrue(folder.moveToFirst());
        Cursor items = launcher.getContentResolver().query(BaseLauncherSettings.getContentUri(false),
                new String[] {"title"}, "container=?", new String[] {folder.getString(0)}, null);
        assertEquals(1, items.getCount());
        items.moveToFirst();
        assertEquals("One", items.getString(0));

        // a tap on One in that folder offers its install, which downloads it
        java.util.Set<String> reported = RecommendAppsTest.downloadsReported();
        for (View v : views(launcher.getWorkspace())) {
            if (v.getTag() instanceof FolderInfo && "Theme apps".equals(String.valueOf(((FolderInfo) v.getTag()).title))) {
                v.performClick();
            }
        }
        EditModeTest.settle();
        // The open folder's shortcuts are found anywhere in the window by their FolderSlidingView
        // parent, and their tags are cast to ShortcutInfo.
        for (View v : views(launcher.getWindow().getDecorView())) {
            if (v.getParent() instanceof FolderSlidingView && "One".equals(String.valueOf(((ShortcutInfo) v.getTag()).title))) {
                v.performClick();
            }
        }
        TipDialog offer = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("Recommended: One", ((TextView) offer.findViewById(R.id.common_dialog_top_title)).getText().toString());
        // The positive button starts One's download, which is awaited through the report key made
        // of "recommend-" and the package name.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ThemeShopMainActivityTest.await(() -> reported.contains("recommend-com.app.one"));
        // its install keeps its record as an app that the theme recommends
        new ThemeAppPackageBroadcast().onReceive(launcher, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.app.one")));
        ThemeShopMainActivityTest.await(() -> RecommendAppDao.hasRecord(launcher, "com.app.one"));
    }
}
