/*
 * Checks that WallpaperCacheManager, for wallpaper type "1", fetches the listing and images from
 * StandInServer and posts one wallpaper per loadNext call to a main-looper handler. When a
 * download fails, or every listed wallpaper has already been shown, it reports MSG_NO_WALLPAPER
 * instead. next() asks for a wallpaper and waits until the handler has recorded one more message.
 */
package com.nd.hilauncherdev.myphone.swapwallpaper.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.hilauncherdev.myphone.swapwallpaper.model.WallpaperInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The wallpaper swap cache: filled from the wallpaper server, then served from the cache. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperCacheTest {

    /**
     * Messages are copied because the looper recycles a Message once handleMessage returns.
     */
    private final List<Message> got = new ArrayList<Message>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            got.add(Message.obtain(msg));
        }
    };

    @After
    public void tearDown() {
        // Stopping the server after each test frees its port for the next start.
        StandInServer.stop();
    }

    /**
     * Polls up to 250 rounds of 20 ms, about five seconds, idling the main looper each round. It
     * then asserts that exactly one message arrived; the 7 passed to loadNext returns as arg1.
     */
    private Message next(WallpaperCacheManager manager) throws InterruptedException {
        int before = got.size();
        manager.loadNext(handler, 7);
        for (int i = 0; i < 250 && got.size() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 1, got.size());
        return got.get(before);
    }

    @Test
    public void typeOne_fetchedFromServer_eachShownOnce() throws Exception {
        // Retries the start up to 61 times, 500 ms apart, while the port is still bound, and
        // rethrows the BindException on the last try.
        for (int i = 0; ; i++) {
            try {
                StandInServer.start();
                break;
            } catch (java.net.BindException e) {
                if (i == 60) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("swap_wallpaper", 0).edit().putString("wallpaper_type_id", "1").commit();
        WallpaperCacheManager manager = new WallpaperCacheManager(app);

        Message first = next(manager);
        assertEquals(WallpaperCacheManager.MSG_WALLPAPER, first.what);
        assertEquals(7, first.arg1);
        WallpaperInfo w = (WallpaperInfo) first.obj;
        assertEquals(101, w.id);
        // The cached file's length equals the server's image length, so the download was written
        // out in full.
        assertEquals(StandInServer.data("swapwallpaper/sea.png").length(), new File(w.path).length());

        // the server's other type-1 wallpaper was listed with the first; with the server down its
        // download fails and leaves no file, so the next swap asks the server again
        StandInServer.stop();
        assertEquals(WallpaperCacheManager.MSG_NO_WALLPAPER, next(manager).what);
        // A cached image is named by its id plus ".jpg" under CACHE_DIR, and a failed download
        // leaves no such file.
        assertFalse(new File(WallpaperCacheManager.CACHE_DIR + "103.jpg").exists());
        StandInServer.start();
        w = (WallpaperInfo) next(manager).obj;
        assertEquals(103, w.id);
        assertEquals(StandInServer.data("swapwallpaper/lake.png").length(), new File(w.path).length());
        // all used, and the server has no new one of that type
        assertEquals(WallpaperCacheManager.MSG_NO_WALLPAPER, next(manager).what);
    }
}
