/*
 * Checks the two toasts the update check can end with: "latest" when the server answers and the
 * installed version is high, and "failed" once the server is stopped. check starts the update
 * check with a main-looper handler, then polls up to 100 times at 50 ms, about 5 seconds, idling
 * the looper until a toast appears, and resets the toast record so that the next call sees only
 * its own toast.
 */
package com.nd.hilauncherdev.webconnect.versionupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.nd.android.pandahome2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The update check's other answers: up to date, and no server. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateCheckerTest {

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private static String check(Application app) throws InterruptedException {
        // Results come back through this main-looper handler, which is why the loop below has to
        // idle the looper for them to arrive.
        VersionUpdateChecker.checkUpdate(app, new Handler(Looper.getMainLooper()), true);
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null if no toast appeared within the wait, which then fails the caller's assertEquals.
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void newestInstalledIsUpToDate_noServerIsAFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The version code is raised in the shadow package manager, so the server's offer is not
        // newer than what is installed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5300;
        StandInServer.start();
        assertEquals(app.getString(R.string.soft_update_latest), check(app));
        StandInServer.stop();
        assertEquals(app.getString(R.string.soft_update_failed), check(app));
    }
}
