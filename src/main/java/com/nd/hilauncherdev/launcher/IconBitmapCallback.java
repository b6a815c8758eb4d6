/*
 * Applies an icon bitmap delivered by a load callback to a shortcut and stores it. onIconLoaded
 * marks the ShortcutInfo as using a custom icon, shows the bitmap on the view and redraws it, then
 * writes the item's values back through the content resolver to the row addressed by its itemId.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.drawer.view.searchbox.callback.IconLoadCallback;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

class IconBitmapCallback implements IconLoadCallback {

    private final ShortcutInfo info;
    private final IconMaskTextView view;
    private final Launcher launcher;

    IconBitmapCallback(ShortcutInfo info, IconMaskTextView view, Launcher launcher) {
        this.info = info;
        this.view = view;
        this.launcher = launcher;
    }

    @Override
    public void onIconLoaded(Bitmap bitmap, String key) {
        info.useCustomIcon = true;
        info.icon = bitmap;
        // Clearing iconResource leaves the bitmap as the only icon source recorded in info.
        info.iconResource = null;
        view.setIconBitmap(info.icon);
        view.invalidate();
        ContentValues values = new ContentValues();
        ContentResolver resolver = launcher.getContentResolver();
        // The values are written after the in-memory fields change, so the update stores the new
        // icon state; the key argument is not used.
        info.writeToValues(values);
        resolver
                .update(LiveFolderUris.getContentUri(info.itemId, false), values, null,
                        null);
    }
}
