/*
 * Tests for the recommended-app list, the download it offers when a recommended item is tapped,
 * and the HD prompt on a large screen. fillIntents fills eight intents, and the first one changes
 * once its app is installed. A launcher is opened with a recommended live folder, the folder's
 * item views are collected by walking the view tree, and one uninstalled item is tapped;
 * confirming its dialog must produce a download state broadcast. The second test starts the
 * launcher twice: the first confirmation downloads but keeps the prompt on, and the second, with
 * the box ticked and the negative button pressed, turns it off. downloadsReported only sees
 * broadcasts sent after it is called, so each test calls it before the action that downloads.
 */
package com.nd.hilauncherdev.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.nd.android.pandahome2.manage.shop.ThemeShopMainActivityTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.launcher.HomeScreenTest;
import com.nd.hilauncherdev.launcher.IconItemInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Recommended apps of the home screen's folder, the download offered on a tap, and the HD edition prompt of a large screen. */
@RunWith(RobolectricTestRunner.class)
public class RecommendAppsTest {

    /** The ids of the downloads that the engine reports, by its state broadcast. */
    public static java.util.Set<String> downloadsReported() {
        // A concurrent set, so the test's polling condition can read it while the receiver adds to
        // it.
        final java.util.Set<String> ids = java.util.concurrent.ConcurrentHashMap.newKeySet();
        // Registered on the application rather than on an activity, so it keeps receiving across
        // every activity a test builds.
        RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                // Each state broadcast adds its "identification" extra, and repeated states of one
                // download collapse into one entry.
                ids.add(i.getStringExtra("identification"));
            }
        }, new android.content.IntentFilter("com.nd.android.pandahome2_APK_DOWNLOAD_STATE"));
        // The set starts empty and fills in later as broadcasts arrive.
        return ids;
    }

    /** The views of the open folder's items. */
    private static void openFolderItems(View v, List<View> out) {
        // A visible FolderSlidingView's direct children are taken as the items and not searched
        // further. A hidden one is still a ViewGroup, so it falls through and is searched like any
        // other group.
        if (v instanceof FolderSlidingView && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.add(((ViewGroup) v).getChildAt(i));
            }
        } else if (v instanceof ViewGroup) {
            // Depth-first recursion, so items are collected in view-tree order; views that are not
            // groups add nothing.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                openFolderItems(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void folderGetsUninstalledAppsAndATappedOneIsOfferedAndDownloaded() throws Exception {
        // A bare activity serves only as the context for fillIntents.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent[] intents = new Intent[8];
        // The return value is the count of filled slots, and all eight are filled.
        assertEquals(8, RecommendAppList.getInstance().fillIntents(activity, intents));
        assertEquals("com.belnevio.android.pandaspace", intents[0].getComponent().getPackageName());
        // Once the first recommended app is installed, a new call skips it, so the next candidate
        // moves into slot zero.
        LauncherStartTest.installApp("com.belnevio.android.pandaspace", "com.belnevio.android.pandaspace.main.MainActivity", "Space");
        // A fresh array, so entries left from the first call cannot satisfy the check.
        RecommendAppList.getInstance().fillIntents(activity, intents = new Intent[8]);
        assertEquals("com.hiapk.marketpho", intents[0].getComponent().getPackageName());

        // the home screen's recommended live folder: a tap on the uninstalled Moji Weather offers its download
        HomeScreenTest.addRecommendedLiveFolder(activity);
        // The launcher is built after the live folder is added, so the folder is part of what it
        // loads.
        Launcher home = Robolectric.buildActivity(Launcher.class).setup().get();
        // Runs work posted during setup before the folder icon is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        HomeScreenTest.liveFolder(home, IconItemInfo.iconTypeShortcut).performClick();
        // Lets the opened folder's views appear before the tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> items = new ArrayList<View>();
        openFolderItems(home.getWindow().getDecorView(), items);
        // Registered before the tap, so the broadcast from the download that the dialog starts is
        // caught.
        java.util.Set<String> reported = downloadsReported();
        // Clears activities started earlier, so the null check below covers only the tap.
        shadowOf(home).clearNextStartedActivities();
        for (View item : items) {
            // Items are matched by the title of their ShortcutInfo tag.
            if ("Moji Weather".equals(String.valueOf(((ShortcutInfo) item.getTag()).title))) {
                item.performClick();
            }
        }
        // The tapped app is not installed, so nothing is launched and a dialog is shown instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        TipDialog prompt = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Download Moji Weather", ((TextView) prompt.findViewById(R.id.common_dialog_top_title)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download id is "recommend-" followed by the package name, and await polls until the
        // set holds it.
        await(() -> reported.contains("recommend-com.moji.mjweather"));
    }

    @Test
    @Config(qualifiers = "large")
    public void hdPromptAfterTheLauncherStartsOnALargeScreenDownloadsAndStopsAfterNoRemind() throws Exception {
        // With nothing stored yet, the prompt is due; the "large" qualifier makes the test run
        // with a large screen.
        assertTrue(HdInstallPrompt.shouldPrompt());
        java.util.Set<String> reported = downloadsReported();
        Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((TipDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download of the HD edition is identified by the redirect URL that
        // getRedirectUrl(false) returns.
        String url = new HdInstallPrompt().getRedirectUrl(false);
        await(() -> reported.contains(url));
        // A download on its own does not switch the prompt off.
        assertTrue(HdInstallPrompt.shouldPrompt());

        Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.laun_hd_online_recommend_cust_dialog_cbox)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(LauncherPreferences.getInstance().isLaunHdNoLongerRecommend());
        assertFalse(HdInstallPrompt.shouldPrompt());
    }
}
