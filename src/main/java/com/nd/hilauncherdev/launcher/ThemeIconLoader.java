/*
 * Icon cache that rebuilds the icons of a fixed list of shortcut components from the current
 * theme, falling back to each activity's own icon when the theme has none. refreshIcons updates
 * only entries already in componentEntries and reports each updated one to the calendar/battery
 * widget. At the end it records in SettingsPreferences whether the theme supplies large icons.
 * Theme drawables are looked up by key through ThemeResourceManager.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.app.CalendarBatteryWidget;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.support.AppIconCache;
import com.nd.hilauncherdev.launcher.support.IconEntry;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.theme.cache.ThemeResourceCache;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

public class ThemeIconLoader extends AppIconCache {

    public ThemeIconLoader(Context context) {
        super(context);
    }

    @Override
    public Drawable getThemeDrawable(String key) {
        return ThemeResourceManager.getInstance().getDrawable(key);
    }

    @Override
    public void refreshIcons() {
        // Becomes true once one themed icon, or else the theme's background mask, is at least
        // largeIconSize in both width and height.
        boolean iconsContainLargeIcon = false;

        // The battery size dimension is the threshold for a large icon.
        int largeIconSize = context.getResources().getDimensionPixelSize(R.dimen.my_phone_battery_size);
        int componentsLength = ThemeResourceCache.shortcutComponents.length;

        for (int i = 0; i < componentsLength; i++) {
            // Components that the resolver cannot map, or that have no cached entry, are skipped
            // and not reported.
            ComponentName component = ThemeIconResolver.getInstance().resolveComponent(ThemeResourceCache.shortcutComponents[i]);
            if (component == null) {
                continue;
            }
            final IconEntry iconEntry = (IconEntry) componentEntries.get(component);
            if (iconEntry == null) {
                continue;
            }

            // A theme drawable keyed by the component takes priority; fromResource records which
            // source the bitmap came from.
            Drawable customDrawable = getThemeDrawable(StringUtils.toThemeKey(component));
            boolean isCustom = customDrawable != null;
            if (isCustom) {
                iconEntry.fromResource = true;
                iconEntry.icon = BitmapUtils.drawableToBitmap(customDrawable);

                // For example, with a 96 px threshold a 96x96 themed icon sets the flag, while a
                // 96x80 one does not.
                if (!iconsContainLargeIcon
                        && iconEntry.icon != null
                        && iconEntry.icon.getWidth() >= largeIconSize
                        && iconEntry.icon.getHeight() >= largeIconSize) {
                    iconsContainLargeIcon = true;
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(component);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // If no launcher activity resolves for the component, the entry keeps its old icon
                // and is not reported.
                final ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                if (resolveInfo == null) {
                    continue;
                }
                customDrawable = loadIcon(resolveInfo, packageManager);

                iconEntry.fromResource = false;
                iconEntry.icon = BitmapUtils.drawableToBitmap(customDrawable, context);
            }

            onEntryLoaded(context, iconEntry, component, false);
        }
        // When no themed icon was large, the background mask's intrinsic size decides instead;
        // with no mask the flag stays false.
        if (!iconsContainLargeIcon) {
            Drawable customDrawable = getThemeDrawable("panda_icon_background_mask");
            if (customDrawable != null || customDrawable != null) {
                iconsContainLargeIcon = (customDrawable.getIntrinsicWidth() >= largeIconSize && customDrawable
                        .getIntrinsicHeight() >= largeIconSize);
            }
        }
        // Written on every refresh, so a theme without large icons replaces an earlier true value.
        SettingsPreferences.getInstance().setThemeLargeIcon(iconsContainLargeIcon);
    }

    @Override
    public void onEntryLoaded(Context context, IconEntry entry, ComponentName componentName, boolean isCustom) {
        // The context and isCustom arguments are ignored; the cache's own context is used and
        // false is always passed.
        CalendarBatteryWidget.getInstance().updateWidget(this.context, entry, componentName, false);
    }
}
