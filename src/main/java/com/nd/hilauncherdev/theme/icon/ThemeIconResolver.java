package com.nd.hilauncherdev.theme.icon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.DockShortcuts;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

import java.util.List;

/**
 * Maps theme component keys ("package|activity class", lower case) to the installed launcher
 * activities, and tells theme shortcuts apart: the launcher's own shortcuts, whose intent holds
 * one of its "com.nd.android.pandahome2." actions and whose icon the theme draws.
 */
public class ThemeIconResolver {

    /** Action prefix of the launcher's own shortcuts (open drawer, dock switches, settings...). */
    public static final String THEME_ACTION_PREFIX = "com.nd.android.pandahome2.";

    private static ThemeIconResolver instance;

    public static synchronized ThemeIconResolver getInstance() {
        if (instance == null) {
            instance = new ThemeIconResolver();
        }
        return instance;
    }

    /**
     * The installed launcher activity whose package and class match the key, ignoring case;
     * null when the key is malformed or nothing installed matches.
     */
    public ComponentName resolveComponent(String key) {
        String[] parts = splitComponent(key);
        return parts == null ? null : new ComponentName(parts[0], parts[1]);
    }

    /** Same as resolveComponent. */
    public ComponentName getComponentName(String key) {
        return resolveComponent(key);
    }

    /**
     * The package and class name, in their installed spelling, of the activity the key names;
     * null when the key is malformed or nothing installed matches.
     */
    public String[] splitComponent(String key) {
        if (key == null) {
            return null;
        }
        int bar = key.indexOf('|');
        if (bar <= 0 || bar == key.length() - 1) {
            return null;
        }
        String pkg = key.substring(0, bar).trim();
        String cls = key.substring(bar + 1).trim();
        Context context = DataPaths.getContext();
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        if (list == null) {
            return null;
        }
        for (ResolveInfo ri : list) {
            ActivityInfo ai = ri.activityInfo;
            if (ai != null && pkg.equalsIgnoreCase(ai.packageName) && cls.equalsIgnoreCase(ai.name)) {
                return new String[]{ai.packageName, ai.name};
            }
        }
        return null;
    }

    /** Same as splitComponent. */
    public String[] parseComponent(String key) {
        return splitComponent(key);
    }

    /** The package that the intent starts: its component's, its package, else the launcher's own for a theme shortcut. */
    public String getPackageName(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName();
        }
        if (intent.getPackage() != null) {
            return intent.getPackage();
        }
        Context context = DataPaths.getContext();
        return isThemeShortcut(intent) && context != null ? context.getPackageName() : null;
    }

    /** True when the text is an intent URI rather than a component key. */
    public static boolean isIntentUri(String s) {
        return s != null && s.contains("#Intent;");
    }

    public static boolean isThemeShortcut(Intent intent) {
        if (intent == null || intent.getComponent() != null) {
            return false;
        }
        String action = intent.getAction();
        return action != null && action.startsWith(THEME_ACTION_PREFIX);
    }

    public static boolean isThemeShortcut(String uri) {
        return isThemeShortcut(parse(uri));
    }

    public static boolean isThemeUri(String uri) {
        return isThemeShortcut(uri);
    }

    /**
     * The theme's icon for the shortcut URI: the icon named for its action, or the one keyed by
     * its component; null when the theme and the app have none.
     */
    public static Drawable resolveIcon(String uri) {
        Intent intent = parse(uri);
        if (intent == null) {
            return null;
        }
        String key;
        if (intent.getComponent() != null) {
            key = StringUtils.toThemeKey(intent.getComponent());
        } else {
            key = DockShortcuts.getIconNameForKey(DataPaths.getContext(), intent.getAction());
        }
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        return ThemeResourceManager.getInstance().getDrawable(key);
    }

    /** True when the shortcut URI's icon comes from the theme. */
    public static boolean hasCustomIcon(String uri) {
        return isThemeShortcut(uri) && resolveIcon(uri) != null;
    }

    private static Intent parse(String uri) {
        if (uri == null) {
            return null;
        }
        try {
            return Intent.parseUri(uri, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
