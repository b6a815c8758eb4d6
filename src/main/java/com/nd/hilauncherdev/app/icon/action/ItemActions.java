/*
 * Static helpers that classify launcher shortcuts, plus one loader for themed icons. Most helpers
 * are predicates that return false for a null shortcut and, where they read the intent, for a null
 * intent; they then test the intent action, a recommendation list, the theme's icon resolver or
 * the one-key tracker. loadThemeIcon alone changes state: it writes the chosen bitmap and a
 * visibility flag onto the shortcut and may switch the decoration into large-icon mode.
 */
package com.nd.hilauncherdev.app.icon.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.app.OneKeyPhoneTracker;
import com.nd.hilauncherdev.framework.view.prompt.PromptHelper;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.recommend.RecommendAppList;
import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

public class ItemActions {
    /**
     * Matches on the package name alone, so any component of a recommended package counts; the
     * context argument is not read.
     */
    public static boolean isRecommendedPackage(Context context, ShortcutInfo info) {
        return info != null
                && info.componentName != null
                && RecommendAppList.getInstance().isRecommended(info.componentName.getPackageName());
    }

    /**
     * info must be non-null because its fields are written. key picks the themed drawable, and the
     * same key is used for the fallback lookup.
     */
    public static Bitmap loadThemeIcon(ShortcutInfo info, IconDecorationState data, String key) {
        Drawable drawable = ThemeResourceManager.getInstance().getCurrentTheme().getIconResolver()
                .getDrawable(key, false);

        // No themed icon for this key: fall back to the default one
        if (drawable == null) {
            // visible is true exactly when the fallback icon is used, and false when the theme
            // supplies its own drawable.
            info.visible = true;
            drawable = ThemeResourceManager.getInstance().getCurrentTheme().getIconResolver()
                    .getFallbackIcon(key);
        } else {
            info.visible = false;
        }

        // The converted bitmap is stored on info.icon and is also the return value.
        info.icon = BitmapUtils.drawableToBitmap(drawable);
        // For example, no themed drawable and useCustomIcon false gives true; a themed drawable
        // gives false.
        if (data != null) data.setLargeIconMode(!info.useCustomIcon && info.visible);

        return info.icon;
    }

    public static boolean isDailyFreshNews(ShortcutInfo info) {
        return info != null
                && info.intent != null
                && "com.nd.android.pandahome2.DAILY_FRESH_NEWS".equals(info.intent.getAction());
    }

    public static boolean isAppStore(ShortcutInfo info) {
        return info != null
                && info.intent != null
                && "com.nd.android.pandahome2.APP_STORE".equals(info.intent.getAction());
    }

    public static boolean isDailyFreshNewsVisible(ShortcutInfo info) {
        // Also needs the global PromptHelper.displayMode to be 1, so the same shortcut can change
        // result when that mode changes.
        return isDailyFreshNews(info) && PromptHelper.displayMode == 1;
    }

    public static boolean isRingModeTriAction(ShortcutInfo info) {
        return info != null
                && info.intent != null
                && "com.nd.android.pandahome2.SETTING_RING_MODE_TRI".equals(info.intent.getAction());
    }

    public static boolean isDataConnAction(ShortcutInfo info) {
        return info != null
                && info.intent != null
                && "com.nd.android.pandahome2.SETTING_CONN_DATA".equals(info.intent.getAction());
    }

    public static boolean isThemeIntentValid(ShortcutInfo info) {
        return info != null
                && info.intent != null
                && (1 == info.itemType && ThemeIconResolver.resolveIcon(info.intent.toUri(0)) != null);
    }

    public static boolean isOneKeyAction(ShortcutInfo info) {
        // True when the tracker reports either the "need" or the "play" one-key case.
        return info != null && (OneKeyPhoneTracker.getInstance().isOneKeyNeed(info)
                || OneKeyPhoneTracker.getInstance().isOneKeyPlay(info));
    }

}
