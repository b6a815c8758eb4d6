package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.nd.android.pandahome2.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers: drawable to bitmap, decoding, recycling, bytes and files.
 */
public class BitmapUtils {

    /** Draws the drawable at its own size; a BitmapDrawable gives its bitmap. Null gives null. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return draw(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /** Draws the drawable at the system's app icon size, as the launcher shows app icons. */
    public static Bitmap drawableToBitmap(Drawable drawable, Context context) {
        if (drawable == null) {
            return null;
        }
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.getWidth() == size && bitmap.getHeight() == size) {
                return bitmap;
            }
        }
        return draw(drawable, size, size);
    }

    private static Bitmap draw(Drawable drawable, int width, int height) {
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect old = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }

    /** A rect of the given size centred on (centerX, centerY). */
    public static Rect centeredRect(float centerX, float centerY, float width, float height) {
        int left = (int) (centerX - width / 2);
        int top = (int) (centerY - height / 2);
        return new Rect(left, top, left + (int) width, top + (int) height);
    }

    /** The system's default app icon, for apps whose own icon can't be had. */
    public static Bitmap getDefaultIcon(Resources resources) {
        return BitmapFactory.decodeResource(resources, android.R.drawable.sym_def_app_icon);
    }

    /** The edit-mode screen background (edit_screen_bg) as a bitmap. */
    public static Bitmap loadBitmap(Resources resources) {
        return BitmapFactory.decodeResource(resources, R.drawable.edit_screen_bg);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Decodes the image at uri (a content or file uri, or a plain path), sampled down by powers
     * of two while it stays at least reqWidth x reqHeight. Null when it can't be read.
     */
    public static Bitmap decodeSampledBitmap(Uri uri, Context context, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, context, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(uri, context, options);
    }

    private static Bitmap decode(Uri uri, Context context, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                in = new FileInputStream(uri.getPath());
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Frees the bitmap behind a BitmapDrawable; the drawable must not be shown any more. */
    public static void recycle(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            recycle(((BitmapDrawable) drawable).getBitmap());
        }
    }

    /** The bitmap as PNG bytes, as the icon columns of the databases store it. */
    public static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Copies the stream into the file at path and closes the stream. */
    public static boolean writeStream(InputStream in, String path) {
        OutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Downloads url into the file at path; a failed download leaves no file behind. */
    public static boolean downloadToFile(String url, String path) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File temp = new File(path + ".tmp");
            if (!writeStream(conn.getInputStream(), temp.getPath())) {
                temp.delete();
                return false;
            }
            return temp.renameTo(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
