/*
 * Icon behavior for shortcuts, handed out as a single lazily created instance. Bitmap loading is
 * passed straight to ShortcutIconProvider, and drawing only sets or clears the decoration's "new"
 * mask based on the one-key tracker.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.OneKeyPhoneTracker;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;

public class IconLoader extends BaseIconBehavior {
    private static IconLoader instance;

    private IconLoader() {
    }

    public static IconLoader getInstance() {
        if (instance == null) {
            instance = new IconLoader();
        }
        return instance;
    }

    @Override
    public Bitmap loadBitmap(IconDecorationState data, Object icon, Context context, Handler refreshHandler) {
        // Adds no caching or checks of its own; the result is whatever the provider returns.
        return ShortcutIconProvider.getInstance().loadBitmap(data, icon, context, refreshHandler);
    }

    @Override
    public void drawIcon(Context context, ShortcutInfo info, IconDecorationState data) {
        // A null shortcut leaves the mask as it was. Otherwise data must be non-null.
        if (info == null) {
            return;
        }

        // The mask is recomputed on every draw, so it clears itself once the tracker stops asking
        // for the prompt.
        if (OneKeyPhoneTracker.getInstance().shouldShowOneKeyPrompt(context, info)) {
            data.setNewMask(true);
        } else {
            data.setNewMask(false);
        }
    }
}
