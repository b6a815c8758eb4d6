/*
 * Tests the memory-clean widgets and the tip shown after a clean, inside a plain activity whose
 * ActivityManager shadow supplies memory figures and running processes. setUsed writes a
 * MemoryInfo of 1000 MB total, with the available part taken from a used percentage. show inflates
 * a widget layout as the activity's content. settle advances the main looper 200 ms at a time,
 * twenty times, with short real sleeps, so countdowns and background work can finish. Tests change
 * the memory figures between actions and check the percentage text, the level icon or the started
 * intent.
 */
package com.nd.hilauncherdev.widget.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.kitset.util.WhiteListManager;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;

/** The memory-clean widgets (1x1, 2x1) and the floating tip after a clean. */
@RunWith(RobolectricTestRunner.class)
public class CleanerWidgetsTest {

    private Activity activity;
    private ShadowActivityManager memory;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        memory = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
        // Every test starts at 80% used.
        setUsed(80);
    }

    private void setUsed(int percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 1000L * 1024 * 1024;
        // For 80: (100 - 80) * 10 MB = 200 MB free of 1000, that is 80% used, since 10 MB is one
        // percent; the 10L keeps the byte product in long.
        info.availMem = (100 - percent) * 10L * 1024 * 1024;
        memory.setMemoryInfo(info);
    }

    private View show(int layout) {
        View widget = LayoutInflater.from(activity).inflate(layout, null);
        activity.setContentView(widget);
        settle();
        return widget;
    }

    private static void settle() {
        // Twenty rounds of 200 ms move the looper clock 4 seconds, and the sleeps give other
        // threads real time; an interrupt ends the wait early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void tapOn1x1_endsBackgroundAppsButTheWhitelistedAndCountsDownToWhatIsUsedAfter() {
        // Both processes are cached background ones, and only the music one is whitelisted.
        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("com.example.game", 4711, new String[]{"com.example.game"});
        game.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager.RunningAppProcessInfo music = new ActivityManager.RunningAppProcessInfo("com.example.music", 4712, new String[]{"com.example.music"});
        music.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        WhiteListManager.getInstance(activity).setWhiteListed("com.example.music", true);
        memory.setProcesses(Arrays.asList(game, music));
        CleanerWidget1x1 widget = (CleanerWidget1x1) show(R.layout.widget_memory_clean_1x1);
        assertEquals("80%", widget.percentText.getText().toString());

        // Usage drops to 35% before the tap, so the count after the clean ends there.
        setUsed(35);
        widget.performClick();
        settle();
        // getBackgroundPackage holds the most recent package passed to killBackgroundProcesses.
        assertEquals("com.example.game", memory.getBackgroundPackage()); // the last one ended: not the whitelisted music
        // startPercent holds the reading before the clean and endPercent the one after.
        assertEquals(80, widget.startPercent);
        assertEquals(35, widget.endPercent);
        assertEquals("35%", widget.percentText.getText().toString());
        // Enabled again once the countdown is over.
        assertTrue(widget.isEnabled());
    }

    /** The view shows the theme's picture of that key (each lookup decodes a bitmap of its own). */
    private static boolean shows(ImageView view, String key) {
        // sameAs compares pixels, since the two bitmaps are never the same object.
        return ((BitmapDrawable) ThemeResourceManager.getInstance().getDrawable(key)).getBitmap()
                .sameAs(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void widget2x1_showsLevelOfMemoryInUse_moreOpensCleaner() {
        CleanerWidget2x1 widget = (CleanerWidget2x1) show(R.layout.widget_memory_clean_2x1);
        assertEquals("80%", widget.percentText.getText().toString());
        // At 80% the high-level picture shows; after the drop to 40%, the low-level one.
        assertTrue(shows(widget.levelIconView, "widget_cleaner_level_high"));

        setUsed(40);
        // The refresh broadcast makes the widget read memory again, and settle lets it redraw.
        activity.sendBroadcast(new Intent("com.nd.pandahome.cleaners.refresh"));
        settle();
        assertEquals("40%", widget.percentText.getText().toString());
        assertTrue(shows(widget.levelIconView, "widget_cleaner_level_low"));
        // Shows the icon really changed, and not just that the low-level picture also matches.
        assertFalse(shows(widget.levelIconView, "widget_cleaner_level_high"));

        widget.moreButton.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity", open.getComponent().getClassName());
    }

    @Test
    public void floatingTipButton_opensTheCleaner() {
        CleanerFloatingTip tip = new CleanerFloatingTip(activity, new Handler(Looper.getMainLooper()));
        tip.show("Freed <b>120 MB</b>");
        // The open button shows a countdown, starting at 3 in parentheses.
        assertEquals(activity.getString(R.string.cleaner_tip_open) + "(3)", tip.confirmButton.getText().toString());
        tip.confirmButton.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The screen that opens depends on DeviceUtil.isLowEndDevice, so the expected class is
        // chosen by the same check.
        assertEquals(DeviceUtil.isLowEndDevice() ? "com.nd.hilauncherdev.myphone.mycleaner.MycleanerMemoryActivity"
                : "com.nd.hilauncherdev.myphone.mycleaner.DepthCleanActivity", open.getComponent().getClassName());
    }
}
