package com.nd.hilauncherdev.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.DataPaths;

import java.io.File;

/**
 * Images of the shop cached on disk.
 */
public class ShopImageUtil {

    /** The cached image at path as a drawable, or null when it is missing or no image. */
    public static Drawable loadDrawable(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Bitmap b = BitmapFactory.decodeFile(path);
        if (b == null) {
            return null;
        }
        return DataPaths.getContext() != null
                ? new BitmapDrawable(DataPaths.getContext().getResources(), b) : new BitmapDrawable(b);
    }
}
