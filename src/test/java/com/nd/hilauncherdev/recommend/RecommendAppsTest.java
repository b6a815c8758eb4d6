package com.nd.hilauncherdev.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CheckBox;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Recommended apps of the home screen's folder, their download prompt, and the HD edition prompt. */
@RunWith(RobolectricTestRunner.class)
public class RecommendAppsTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The ids of the downloads that the engine reports, by its state broadcast. */
    private static java.util.Set<String> downloadsReported() {
        final java.util.Set<String> ids = java.util.concurrent.ConcurrentHashMap.newKeySet();
        RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                ids.add(i.getStringExtra("identification"));
            }
        }, new android.content.IntentFilter("com.nd.android.pandahome2_APK_DOWNLOAD_STATE"));
        return ids;
    }

    @Test
    public void folderGetsUninstalledAppsAndAPromptedAppIsDownloaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent[] intents = new Intent[8];
        assertEquals(8, RecommendAppList.getInstance().fillIntents(activity, intents));
        assertEquals("com.belnevio.android.pandaspace", intents[0].getComponent().getPackageName());
        LauncherStartTest.installApp("com.belnevio.android.pandaspace", "com.belnevio.android.pandaspace.main.MainActivity", "Space");
        RecommendAppList.getInstance().fillIntents(activity, intents = new Intent[8]);
        assertEquals("com.hiapk.marketpho", intents[0].getComponent().getPackageName());

        java.util.Set<String> reported = downloadsReported();
        RecommendAppList.getInstance().promptDownload(activity, "com.tudou.android");
        TipDialog prompt = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> reported.contains("recommend-com.tudou.android"));
    }

    @Test
    public void themesAppInfoBecomesAFolderOfItsUninstalledApps() throws Exception {
        LauncherStartTest.installApp("com.app.eight", "com.app.eight.Main", "Eight");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        File info = new File(DataModelUtils.THEME_DIR + "Blue_Sky/app/info");
        info.getParentFile().mkdirs();
        Files.write(info.toPath(), ("{\"ver\":1,\"title\":\"Theme apps\",\"items\":["
                + "{\"pkg\":\"com.app.one\",\"title\":\"One\",\"cls\":\"com.app.one.Main\",\"dec\":\"Fine\",\"size\":\"1M\"},"
                + "{\"pkg\":\"com.app.eight\",\"title\":\"Eight\",\"cls\":\"com.app.eight.Main\"}]}").getBytes("UTF-8"));

        AppRecommendManager.getInstance().refreshRecommendations(launcher, "Blue Sky", false);
        Cursor folder = launcher.getContentResolver().query(BaseLauncherSettings.getContentUri(false),
                new String[] {"_id"}, "title=? AND container=-100", new String[] {"Theme apps"}, null);
        assertTrue(folder.moveToFirst());
        Cursor items = launcher.getContentResolver().query(BaseLauncherSettings.getContentUri(false),
                new String[] {"title"}, "container=?", new String[] {folder.getString(0)}, null);
        assertEquals(1, items.getCount());
        items.moveToFirst();
        assertEquals("One", items.getString(0));
    }

    @Test
    @Config(qualifiers = "large")
    public void hdPromptOnALargeScreenDownloadsAndStopsAfterNoRemind() throws Exception {
        assertTrue(HdInstallPrompt.shouldPrompt());
        java.util.Set<String> reported = downloadsReported();
        HdInstallPrompt prompt = new HdInstallPrompt();
        prompt.run();
        ((TipDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String url = prompt.getRedirectUrl(false);
        await(() -> reported.contains(url));
        assertTrue(HdInstallPrompt.shouldPrompt());

        prompt.run();
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.laun_hd_online_recommend_cust_dialog_cbox)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(LauncherPreferences.getInstance().isLaunHdNoLongerRecommend());
        assertFalse(HdInstallPrompt.shouldPrompt());
    }
}
