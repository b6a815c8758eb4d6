/*
 * Builds a launcher on a device that has a camera with a flash unit. Each step then taps one
 * action shortcut and checks its effect: the state of the system service it touches, the activity
 * it starts, or the text of the latest toast. tap builds a new shortcut for each action, places it
 * in the next cell of the second screen, clicks it and drains the main looper, so each effect is
 * in place before the check. The steps share the launcher and the cell counter.
 */
package com.nd.hilauncherdev.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home-screen action shortcuts (itemType 2015): system toggles and power actions. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutActionHandlerTest {

    private Launcher launcher;
    /**
     * Counts the taps so far; cell % 4 gives the column and cell / 4 the row, so the fifth tap
     * (cell 4) goes to column 0, row 1.
     */
    private int cell;

    /** Puts a shortcut for the action on the second screen and taps it. */
    private void tap(String action) {
        ShortcutInfo info = new ShortcutInfo(2015);
        info.title = action;
        // The action name gets the fixed prefix, so "SETTING_CONN_DATA" becomes the intent action
        // "com.nd.android.pandahome2.SETTING_CONN_DATA".
        info.intent = new Intent("com.nd.android.pandahome2." + action);
        Workspace ws = (Workspace) launcher.getWorkspace();
        View v = ws.createItemView(info);
        ws.addInScreen(v, 1, cell % 4, cell / 4, 1, 1);
        cell++;
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void systemAndPowerActionsDoTheirJob() {
        CameraManager cm = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = Shadow.extract(flash);
        sc.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Camera "0" reports a flash unit before the launcher exists, so the flashlight toggle
        // finds a camera whose torch it can switch on.
        shadowOf(cm).addCamera("0", flash);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AudioManager am = (AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE);
        // The ringer starts at NORMAL, so one tap of the three-way ringer action moves it to
        // VIBRATE.
        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        tap("SETTING_RING_MODE_TRI");
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, am.getRingerMode());

        TelephonyManager tm = (TelephonyManager) launcher.getSystemService(Context.TELEPHONY_SERVICE);
        tap("SETTING_CONN_DATA");
        assertTrue(tm.isDataEnabled());

        tap("SETTING_WIFI_ADAPTER");
        // The Wi-Fi action is not handled in place: it starts an activity with the same action
        // string.
        assertEquals("com.nd.android.pandahome2.SETTING_WIFI_ADAPTER",
                shadowOf(launcher).getNextStartedActivity().getAction());

        tap("SETTING_WIDGET_FLASHLIGHT");
        assertTrue(shadowOf(cm).getTorchMode("0"));
        // Turning the torch on also sets the static SystemToggleManager.flashOn flag.
        assertTrue(SystemToggleManager.flashOn);

        tap("SETTING_WIDGET_OFFSCREEN");
        android.app.KeyguardManager km = (android.app.KeyguardManager) launcher.getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(km.isKeyguardLocked());

        tap("ONE_KEY_SHUTDOWN");
        // Without root access, the shutdown and reboot actions only show a toast.
        assertEquals(launcher.getString(R.string.popaction_no_root), toast());
        tap("ONE_KEY_REBOOT");
        assertEquals(launcher.getString(R.string.popaction_reboot_no_root), toast());

        // The capture first needs mounted external storage; with it, the tap shows the "capture"
        // toast.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        tap("ONE_KEY_SCREENCAPTURE");
        assertEquals(launcher.getString(R.string.popaction_screen_capture), toast());
        // Six seconds of looper time let the delayed capture attempt run and post its result
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // the device maker's capture library is absent here (stand-in), so the capture fails
        assertEquals(launcher.getString(R.string.popaction_screen_capture_fail), toast());

        tap("SETTING_ONEKEY_CLEAN");
        String cleaned = toast();
        // The amount of memory freed varies, so either the "none freed" text passes, or any text
        // that begins with the "done" message up to its first % placeholder.
        assertTrue(cleaned.equals(launcher.getString(R.string.clean_no_memory_freed))
                || cleaned.startsWith(launcher.getString(R.string.clean_done_free_memory).split("%")[0]));
    }

    /**
     * Uses the application rather than the launcher because the camera is set up before the
     * launcher is built.
     */
    private static Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
