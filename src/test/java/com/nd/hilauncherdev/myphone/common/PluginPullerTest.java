package com.nd.hilauncherdev.myphone.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/** The plugin puller: a missing plugin is fetched from the download server, then launched. */
@RunWith(RobolectricTestRunner.class)
public class PluginPullerTest {

    private static final String PKG = "com.nd.hilauncherdev.myphone.myring";

    /** A tool screen that pulls the ringtone plugin. */
    public static class RingPuller extends BaseTransferActivity {
        @Override
        public void loadContent() {
            startPlugin(PKG, PKG + ".jar");
        }
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Other test runs on this machine may hold the port for a while. */
    private static void startServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                StandInServer.start();
                return;
            } catch (java.net.BindException e) {
                if (i == 60) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    @Test
    public void missingPlugin_isDownloadedAndLaunched() throws Exception {
        startServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the storage folder outlives earlier tests in this process: start with no plugin folder
        File dir = new File(DataPaths.PLUGIN_DIR);
        File[] left = dir.listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        dir.delete();
        RingPuller puller = Robolectric.buildActivity(RingPuller.class).setup().get();
        File plugin = new File(DataPaths.PLUGIN_DIR + PKG + ".jar");
        assertTrue(!plugin.exists());
        assertEquals(PluginState.UNINSTALLED, puller.pluginState);
        assertEquals("Install", puller.actionButton.getText().toString());

        // the button is pressed by itself after a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(StandInServer.data("soft/download/" + PKG + ".jar").length(), plugin.length());
        Intent started = shadowOf(puller).getNextStartedActivity();
        assertEquals(PluginLoaderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(plugin.getAbsolutePath(), started.getStringExtra(PluginLoaderActivity.EXTRA_PATH));
        assertTrue(puller.isFinishing());
    }
}
