/*
 * Two Robolectric tests of the widget shop's download screens. The first puts a download row and
 * an update row in a plain Activity, then sends state and install broadcasts by hand to check that
 * each row reacts only to its own identification. The second builds WidgetInfoActivity against
 * StandInServer and follows it from preview through download, install and finish. Between steps,
 * settleUntil lets real background threads and main-looper callbacks both advance. tearDown stops
 * the server after every test.
 */
package com.nd.hilauncherdev.widget.shop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The widget shop's detail screen: preview, download of a .jar plugin from the stand-in, its progress on the bar, install, finish. */
@RunWith(RobolectricTestRunner.class)
public class WidgetInfoActivityTest {

    /**
     * Runs after each test, including the row test, which never starts the server.
     */
    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Alternates idling the main looper (100 ms of looper time) with a real sleep, so that
     * background work and the callbacks it posts both advance. The first loop ends once the file
     * exists or after 100 rounds, which is about 5 s of real sleep. A null file never ends it
     * early, so settleUntil(null) always runs all 100 rounds.
     */
    private static void settleUntil(File file) {
        for (int i = 0; i < 100 && (file == null || !file.isFile()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt skips all remaining rounds of both loops.
                return;
            }
        }
        // Ten more rounds after the file appears, so that main-thread work queued after the write,
        // such as the state change or finish, also runs.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void listRows_followTheirWidgetsDownloadAndInstall() {
        // A bare Activity hosts the rows, so the only listeners are the rows' own.
        android.app.Activity shop = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.LinearLayout list = new android.widget.LinearLayout(shop);
        WidgetShopDownloadItemView downloadRow = new WidgetShopDownloadItemView(shop, null);
        android.widget.ProgressBar bar = new android.widget.ProgressBar(shop, null, android.R.attr.progressBarStyleHorizontal);
        // Ties the row to identification "7" and to the bar it moves.
        downloadRow.bind("7", bar);
        WidgetShopUpdateItemView updateRow = new WidgetShopUpdateItemView(shop, null);
        View update = new View(shop);
        updateRow.bind("7", update);
        list.addView(downloadRow);
        list.addView(updateRow);
        shop.setContentView(list);

        // Row "7" must ignore progress 90 sent for "8". Had it taken it, the bar would read 90
        // instead of 25.
        shop.sendBroadcast(new Intent("com.nd.android.pandahome2_APK_DOWNLOAD_STATE")
                .putExtra("identification", "8").putExtra("state", 1).putExtra("progress", 90));
        shop.sendBroadcast(new Intent("com.nd.android.pandahome2_APK_DOWNLOAD_STATE")
                .putExtra("identification", "7").putExtra("state", 1).putExtra("progress", 25));
        // Install of pkg "7" is expected to hide the update row's view.
        shop.sendBroadcast(new Intent(com.nd.hilauncherdev.widget.shop.util.WidgetInstallManager.ACTION_WIDGET_INSTALLED)
                .putExtra("pkg", "7"));
        // Broadcasts reach receivers on the main looper, so nothing is asserted before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, bar.getProgress());
        assertEquals(View.GONE, update.getVisibility());
    }

    @Test
    public void previewDownloadProgressInstall_finishesWhenInstalled() throws Exception {
        StandInServer.start();
        // Both jars are removed, so the screen starts undownloaded and the later isFile checks
        // prove this run wrote them.
        new File(DataPaths.widgetJarDir + "23.jar").delete();
        new File(DataPaths.PLUGIN_DIR + "23.jar").delete();
        ArrayList<String> previews = new ArrayList<String>();
        previews.add("http://127.0.0.1:8080/widget/preview/clock_preview.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetInfoActivity.class)
                .putExtra(WidgetInfoActivity.EXTRA_KEY, "23").putExtra(WidgetInfoActivity.EXTRA_TITLE, "Week")
                .putStringArrayListExtra(WidgetInfoActivity.EXTRA_PREVIEWS, previews);
        final WidgetInfoActivity activity = Robolectric.buildActivity(WidgetInfoActivity.class, intent).setup().get();
        // The full 110 rounds give the preview image time to load.
        settleUntil(null);

        assertEquals(activity.stateUndownloaded, activity.state);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.widget_download_button).getVisibility());
        // One preview URL yields exactly one loaded drawable.
        assertEquals(1, activity.previewDrawables.size());
        assertNotNull(activity.previewDrawables.get(0));

        // the bar after each "downloading" broadcast of the real download (heard after the screen's receiver)
        final List<Integer> bar = new ArrayList<Integer>();
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                // Only state 0 with progress under 100 is kept, so the final 100 update cannot
                // hide whether the bar moved during the download.
                if (i.getIntExtra("state", -1) == 0 && i.getIntExtra("progress", 0) < 100) {
                    bar.add(activity.progressBar.getProgress());
                }
            }
        }, new IntentFilter("com.nd.android.pandahome2_APK_DOWNLOAD_STATE"));
        File jar = new File(DataPaths.widgetJarDir + "23.jar");
        activity.findViewById(R.id.widget_download_button).performClick();
        // The click changes state at once, before any looper work runs.
        assertEquals(activity.stateDownloading, activity.state);
        settleUntil(jar);
        assertTrue(jar.isFile());
        assertFalse(bar.isEmpty());
        // The first kept value must lie strictly between 0 and 100. The list is the failure
        // message, so a failure prints every recorded value.
        assertTrue(bar.toString(), bar.get(0) > 0 && bar.get(0) < 100);
        assertEquals(activity.stateCompleted, activity.state);
        assertEquals(activity.getString(R.string.widget_action_button_install), activity.actionButton.getText().toString());

        // The install button has its own id. Success is seen as the jar copied under PLUGIN_DIR
        // and the activity finishing.
        activity.findViewById(R.id.widget_action_button_install).performClick();
        File installed = new File(DataPaths.PLUGIN_DIR + "23.jar");
        settleUntil(installed);
        assertTrue(installed.isFile());
        assertTrue(activity.isFinishing());
    }
}
