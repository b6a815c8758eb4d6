package com.nd.hilauncherdev.kitset.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Reads the picture out of a picker's result.
 */
public class CropResultParser {

    /**
     * The picked picture, or null when the pick was cancelled or gave no readable file. With
     * allowMissing, a path that names no file yet (a camera's target) is still given.
     */
    public static CropResult parse(Context context, int requestCode, int resultCode, Intent data,
                                   boolean allowMissing) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        String path = toPath(context, data.getData());
        if (path == null || (!allowMissing && !new File(path).isFile())) {
            return null;
        }
        return new CropResult(path);
    }

    private static String toPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
