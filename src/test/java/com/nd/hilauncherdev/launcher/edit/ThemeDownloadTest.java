package com.nd.hilauncherdev.launcher.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherReceiversTest;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.edit.data.model.ThemeItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.LayerType;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.shop3.bean.ThemeDetail;
import com.nd.hilauncherdev.shop.shop3.model.ThemeDownloadBroadcaster;
import com.nd.hilauncherdev.shop.shop3.model.ThemeStoreApi;
import com.nd.hilauncherdev.theme.cache.ThemeDatabase;
import com.nd.hilauncherdev.theme.cache.ThemeEntry;
import com.nd.hilauncherdev.theme.manager.ThemeManager;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** A shop theme is downloaded, installed into the theme folder and database, and applied from edit mode. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {

    @Before
    public void setUp() throws Exception {
        LauncherReceiversTest.resetReceiverManager();
    }

    /** The theme folder outlives the test: later tests get the default theme and no package back. */
    @After
    public void tearDown() {
        StandInServer.stop();
        ThemeManager.getInstance(RuntimeEnvironment.getApplication()).applyTheme(ThemeManager.DEFAULT_THEME_ID);
        new File(DataPaths.THEME_TEMP_DIR + "1001.zip").delete();
        for (String f : new String[]{"res/com_android_settings_settings.png", "res/panda_icon_mask.png", "res", "theme.properties", ""}) {
            new File(DataPaths.THEME_DIR + "1001/" + f).delete();
        }
    }

    @Test
    public void shopThemeDownloadsInstallsAndAppliedGivesHomeIconsItsIconAndMask() throws Exception {
        Launcher launcher = EditModeTest.start();
        ShopBootstrap.init(launcher);
        StandInServer.start();
        final List<Integer> states = new ArrayList<Integer>();
        launcher.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("1001".equals(intent.getStringExtra(ThemeDownloadBroadcaster.EXTRA_KEY_THEME_ID))) {
                    states.add(intent.getIntExtra(ThemeDownloadBroadcaster.EXTRA_KEY_STATE, -1));
                }
            }
        }, new IntentFilter(ThemeDownloadBroadcaster.ACTION_THEME_DOWNLOAD));

        // the theme detail's download url goes to the download engine as a theme package
        ThemeDetail detail = ThemeStoreApi.getThemeDetail("1001");
        assertTrue(new DownloadManagerModel(launcher).addDownloadTask(new BaseDownloadInfo(detail.getId(),
                DownloadFileType.FILE_THEME, detail.getDownloadUrl(), detail.getName(), DataPaths.THEME_TEMP_DIR,
                detail.getId() + ".zip", null)));
        for (int i = 0; i < 50 && !states.contains(1) && !states.contains(4); i++) {
            EditModeTest.settle();
        }
        assertEquals(Integer.valueOf(5), states.get(0));
        assertTrue(states.toString(), states.contains(3));
        assertEquals(states.toString(), Integer.valueOf(1), states.get(states.size() - 1));
        assertEquals(Integer.valueOf(2), states.get(states.size() - 2));
        ThemeEntry installed = (ThemeEntry) ThemeDatabase.getAllThemes().get(0);
        assertEquals("1001", installed.id);
        assertEquals("Blue Sky", installed.name);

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
        assertEquals(0xFFCC3344, settings.iconBitmap.getPixel(24, 24));
        assertNotNull(settings.getIconState().getLayers().get(LayerType.IconMask.ordinal()));
    }
}
