/*
 * Replaces a shortcut's stored icon with the one the theme resolves for its intent, and writes it
 * back to the shortcut. It reloads the view when a package broadcast names the package given at
 * construction. The base handling of the icon refresh broadcasts runs first. Package broadcasts
 * reach handleIntent only because getIntentFilters adds a package filter beside the base one.
 */
package com.nd.hilauncherdev.launcher.view.icon.broadcast.loader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

/**
 * For a shortcut whose icon the theme gives: loads that icon, and reloads it when the package
 * that the shortcut starts is installed or replaced.
 */
public class HintTypeBehavior extends BaseIconBehavior {

    private final String packageName;

    public HintTypeBehavior(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public Bitmap loadBitmap(IconDecorationState state, Object tag, Context context, Handler handler) {
        Bitmap bitmap = super.loadBitmap(state, tag, context, handler);
        if (tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;
            // A custom icon is kept. The theme is looked up by the intent's URI form.
            if (info.intent != null && !info.useCustomIcon) {
                Drawable drawable = ThemeIconResolver.resolveIcon(info.intent.toUri(0));
                if (drawable != null) {
                    // Writing back to info.icon makes later base loads return the themed bitmap.
                    // With no theme icon, the stored one stays.
                    info.icon = bitmap = BitmapUtils.drawableToBitmap(drawable);
                }
            }
        }
        return bitmap;
    }

    @Override
    public boolean handleIntent(Context context, Intent intent, LauncherIconView iconView) {
        if (super.handleIntent(context, intent, iconView)) {
            return true;
        }
        // Package broadcasts carry a URI such as package:com.example.app, whose scheme-specific
        // part is the package name.
        if (packageName != null && intent.getData() != null
                && packageName.equals(intent.getData().getSchemeSpecificPart())) {
            iconView.reloadIcon();
            return true;
        }
        return false;
    }

    @Override
    public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
        IntentFilter[] filters = super.getIntentFilters(iconView);
        // Matching emptyFilters by identity means the view has no shortcut, so it listens to
        // nothing.
        if (filters == emptyFilters || packageName == null) {
            return filters;
        }
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Without a data scheme the filter would match no package broadcast, since those
        // broadcasts carry data.
        packageFilter.addDataScheme("package");
        return new IntentFilter[]{filters[0], packageFilter};
    }
}
