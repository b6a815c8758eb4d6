package com.nd.hilauncherdev.launcher.view.icon.broadcast.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;

/**
 * For icons that the launcher redraws itself (calendar, battery): the bitmap is read from the
 * icon cache, where the redrawn image is stored, on every load.
 */
public class ThemeIconBehavior extends BaseIconBehavior {

    public ThemeIconBehavior() {
    }

    @Override
    public Bitmap loadBitmap(IconDecorationState state, Object tag, Context context, Handler handler) {
        Bitmap bitmap = super.loadBitmap(state, tag, context, handler);
        if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent != null) {
            Bitmap cached = DataModelUtils.getIconCache().getIconForIntent(((ShortcutInfo) tag).intent);
            if (cached != null) {
                bitmap = cached;
            }
        }
        return bitmap;
    }
}
