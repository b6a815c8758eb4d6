/*
 * Loads contact photos by photo id, scales each to a square and keeps it in one shared in-memory
 * map keyed by that id. A cached photo is handed to the callback at once, on the calling thread; a
 * miss starts a new thread that reads the contacts provider, stores the result and posts the
 * callback to the main thread. The map is locked on itself because callers and loader threads both
 * touch it.
 */
package com.nd.hilauncherdev.drawer.view.searchbox.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

import com.nd.hilauncherdev.drawer.view.searchbox.callback.IconLoadCallback;

/**
 * Loads icons off the main thread and keeps them by key: contact photos by their photo id.
 */
public class IconCacheManager {

    private static IconCacheManager instance;

    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized IconCacheManager getInstance() {
        if (instance == null) {
            instance = new IconCacheManager();
        }
        return instance;
    }

    /**
     * Loads the contact photo of photoId, scaled to size x size pixels, and hands it to the
     * callback. A cached photo is used unless reload is true; no photo gives no call.
     */
    public void loadContactIcon(Context context, final String photoId, final int size, boolean reload,
                                final IconLoadCallback callback) {
        Bitmap cached;
        synchronized (cache) {
            // With reload the lookup is skipped, and a freshly read photo later overwrites the old
            // entry.
            cached = reload ? null : cache.get(photoId);
        }
        if (cached != null) {
            // This call happens before loadContactIcon returns, on whatever thread called it.
            callback.onIconLoaded(cached, photoId);
            return;
        }
        final ContentResolver resolver = context.getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = readPhoto(resolver, photoId, size);
                // No photo means no callback and no cache entry, so the next request reads the
                // provider again.
                if (bitmap == null) {
                    return;
                }
                synchronized (cache) {
                    cache.put(photoId, bitmap);
                }
                // The handler is bound to the main looper, so the callback runs on the main
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onIconLoaded(bitmap, photoId);
                    }
                });
            }
        }).start();
    }

    private static Bitmap readPhoto(ContentResolver resolver, String photoId, int size) {
        Cursor c = null;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, photoId);
            c = resolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO}, null, null, null);
            // A null cursor, no row or an empty photo column all give null.
            if (c == null || !c.moveToFirst() || c.isNull(0)) {
                return null;
            }
            byte[] data = c.getBlob(0);
            Bitmap raw = BitmapFactory.decodeByteArray(data, 0, data.length);
            // The aspect ratio is not kept: a 120x90 photo at size 48 becomes 48x48.
            return raw == null ? null : Bitmap.createScaledBitmap(raw, size, size, true);
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
