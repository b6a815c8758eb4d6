/*
 * Caches one IconEntry per activity ComponentName, holding a bitmap icon, label and inset flags.
 * Each entry is built on first request, either from a theme drawable or from the app's own icon
 * loaded at a chosen density. getOrCreateEntry and getOrCreateEntryWithLabel fill componentEntries
 * lazily, and the apply and load methods copy an entry's fields onto ShortcutInfo objects.
 * getIcon, getLabel and getEntry only read what is already cached. refreshIcons and
 * reloadIconForItem rebuild icons of existing entries, and refreshIcons also records whether the
 * theme uses large icons, while subclasses can react to each built entry through onEntryLoaded.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.BitmapInsetsUtil;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.ReflectUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.theme.cache.ThemeCacheBase;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 系统中应用列表的图标缓存类。
 *
 */
public class AppIconCache {
    /**
     * Default iconFlags given to every new IconEntry. Each entry refers to this same array
     * instance, so writing into it would change the flags of every entry that never got computed
     * insets.
     */
    public static final int[] sizeFlags = new int[] { -1, -1, 1, 0, 0 };
    /**
     * Maps each component to its IconEntry. ConcurrentHashMap rejects null keys, so every lookup
     * needs a non-null ComponentName.
     */
    protected final Map componentEntries = new ConcurrentHashMap(50);
    /**
     * Maps a package name to the first entry getOrCreateEntry created for that package; a later
     * component of the same package only sets that entry's shared flag.
     */
    private final Map packageEntries = new ConcurrentHashMap(50);
    protected final Context context;
    protected final PackageManager packageManager;

    private Bitmap defaultIcon;
    /**
     * Density used to load app icons on API 16 and up, fixed once in the constructor.
     */
    private int targetDensity;

    public AppIconCache(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        targetDensity = getTargetDensity(this.context);
    }

    /**
     * Starts from the display's densityDpi. On API 16 and up, when smallestScreenWidthDp (read by
     * reflection, 0 if that fails) is at least 600, it moves up one step: 160 becomes 240, 240
     * becomes 320, 480 becomes 640 rather than 720, and any unlisted value is scaled by 1.5 with
     * rounding, e.g. 400 gives (int)(400*1.5+0.5)=600.
     */
    public int getTargetDensity(Context context) {
        Resources resources = context.getResources();
        int targetDensity = resources.getDisplayMetrics().densityDpi;
        if (Build.VERSION.SDK_INT >= 16) {
            int sw = 0;
            try {
                sw = (Integer) ReflectUtil.getField(resources.getConfiguration(), "smallestScreenWidthDp");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sw >= 600) {
                switch (targetDensity) {
                    case DisplayMetrics.DENSITY_LOW:
                        targetDensity = DisplayMetrics.DENSITY_MEDIUM;
                        break;
                    case DisplayMetrics.DENSITY_MEDIUM:
                        targetDensity = DisplayMetrics.DENSITY_HIGH;
                        break;
                    // 213 is handled like high density and mapped to 320.
                    case 213:
                    case DisplayMetrics.DENSITY_HIGH:
                        targetDensity = 320;
                        break;
                    // Extra-high density already equals 320 and is left there.
                    case DisplayMetrics.DENSITY_XHIGH:
                        targetDensity = 320;
                        break;
                    case DisplayMetrics.DENSITY_XXHIGH:
                        targetDensity = 640;
                        break;
                    default:
                        targetDensity = (int)(targetDensity * 1.5f + 0.5f);
                }
            }
        }
        return targetDensity;
    }

    // 通过反射按目标密度读取图标，读取失败时返回系统默认图标
    private Drawable loadDensityDrawable(Resources resources, int iconRes, PackageManager packageManager, int targetDensity) {
        Drawable drawable = null;
        try {
            // getDrawableForDensity(int, int) is looked up by reflection. Any failure, including a
            // missing method, leaves drawable null, which falls through to the default activity
            // icon.
            Method getDrawableForDensity = Resources.class.getMethod("getDrawableForDensity",
                new Class[] { int.class, int.class });
            drawable = (Drawable) ReflectUtil.invokeMethod(getDrawableForDensity, resources, new Object[] {
                    iconRes, targetDensity });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable == null ? packageManager.getDefaultActivityIcon() : drawable;
    }

    /**
     * Returns the cached entry for name, or builds one. A new entry is registered in both maps and
     * takes the resolved label. Its icon is the theme drawable keyed by
     * StringUtils.toThemeKey(name) when there is one, otherwise the app icon from loadIcon. Only
     * the app-icon path computes iconFlags from the bitmap's insets; a theme icon keeps the
     * default sizeFlags. onEntryLoaded runs once, right after building, and a cached entry is
     * returned untouched.
     */
    private IconEntry getOrCreateEntry(ComponentName name, ResolveInfo resolveInfo) {
        IconEntry entry = (IconEntry) componentEntries.get(name);
        if(entry == null) {
            entry = new IconEntry();
            componentEntries.put(name, entry);

            // E.g. com.a/.Main and then com.a/.Settings: the Main entry stays in packageEntries
            // and gets shared set to true.
            if(packageEntries.get(name.getPackageName()) != null) {
                ((IconEntry) packageEntries.get(name.getPackageName())).shared = true;
            } else {
                packageEntries.put(name.getPackageName(), entry);
            }

            entry.label = resolveInfo.loadLabel(packageManager).toString();
            if(entry.label == null) {
                entry.label = resolveInfo.activityInfo.name;
            }

            Drawable customIcon = getThemeDrawable(StringUtils
                    .toThemeKey(name));

            if (customIcon == null) { // 不存在对应的自定义图标
                Drawable resolveIcon = loadIcon(resolveInfo, packageManager);
                entry.fromResource = false;
                entry.icon = BitmapUtils.drawableToBitmap(resolveIcon, context);
                entry.iconFlags = BitmapInsetsUtil.computeInsets(context,
                        entry.icon);
            } else {// 存在对应的自定义图标
                entry.fromResource = true;
                // Theme icons are converted without the context argument, and no insets are
                // computed for them.
                entry.icon = BitmapUtils.drawableToBitmap(customIcon);
            }
            onEntryLoaded(context, entry, name, false);
        }
        return entry;
    }

    /**
     * Works like getOrCreateEntry, but a non-empty title becomes the label instead of the resolved
     * one, and packageEntries is not touched. Because the cache is keyed only by component,
     * whichever caller creates the entry first fixes its label; a later call with another title
     * gets the earlier label back. A null name or resolveInfo returns null only on this
     * non-empty-title path.
     */
    private IconEntry getOrCreateEntryWithLabel(CharSequence title, ComponentName name, ResolveInfo resolveInfo) {
        if (StringUtils.isEmpty(title)) {
            return getOrCreateEntry(name, resolveInfo);
        }

        if (name == null || resolveInfo == null) {
            return null;
        }

        IconEntry entry = (IconEntry) componentEntries.get(name);
        if (entry == null) {
            entry = new IconEntry();
            componentEntries.put(name, entry);
            entry.label = title.toString();

            Drawable customIcon = getThemeDrawable(StringUtils.toThemeKey(name));
            if (customIcon == null) { // 不存在对应的自定义图标
                Drawable resolveIcon = loadIcon(resolveInfo, packageManager);
                entry.fromResource = false;
                entry.icon = BitmapUtils.drawableToBitmap(resolveIcon, context);
                entry.iconFlags = BitmapInsetsUtil.computeInsets(context, entry.icon);
            } else {// 存在对应的自定义图标
                entry.fromResource = true;
                entry.icon = BitmapUtils.drawableToBitmap(customIcon);
            }
            onEntryLoaded(context, entry, name, false);
        }

        return entry;
    }

    /**
     * Draws the default activity icon into a new ARGB_8888 bitmap at its intrinsic size. The max
     * with 1 keeps createBitmap, which rejects sizes of zero or less, from failing: an intrinsic
     * width of -1 yields a bitmap 1 pixel wide.
     */
    private Bitmap createDefaultIcon()
    {
        Drawable drawable = packageManager.getDefaultActivityIcon();
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width , height , Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the fallback bitmap lazily and rebuilds it if it was recycled, so repeated calls
     * share one bitmap.
     */
    private Bitmap getDefaultIcon()
    {
        if(defaultIcon == null || defaultIcon.isRecycled()) {
            defaultIcon = createDefaultIcon();
        }
        return defaultIcon;
    }

    /**
     * Pure cache lookup: a null component, or one never loaded, gives null. Nothing is resolved or
     * built.
     */
    public Bitmap getIcon(ComponentName component)
    {
        Bitmap result = null;
        if(component != null) {
            IconEntry entry = (IconEntry) componentEntries.get(component);
            if(entry == null) {
                result = null;
            } else {
                result = entry.icon;
            }

        }

        return result;
    }

    /**
     * Needs an explicit component on the intent. If the intent has none, or the package manager
     * cannot resolve it, the shared default bitmap is returned and nothing is cached.
     */
    public Bitmap getIconForIntent(Intent intent)
    {
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        ComponentName component = intent.getComponent();
        if(resolveInfo == null || component == null) {
            return getDefaultIcon();
        } else {
            IconEntry entry = getOrCreateEntry(component, resolveInfo);
            return entry.icon;
        }
    }

    /**
     * Below API 16 the icon comes straight from ResolveInfo.loadIcon. Otherwise the app's
     * Resources are loaded and its icon resource is fetched at targetDensity; an unknown package
     * or an icon resource id of 0 gives the default activity icon.
     */
    public Drawable loadIcon(ResolveInfo resolveInfo, PackageManager packageManager) {
        if (Build.VERSION.SDK_INT < 16) {
            return resolveInfo.loadIcon(packageManager);
        }

        Resources resources = null;
        try {
            resources = packageManager.getResourcesForApplication(resolveInfo.activityInfo.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (resources != null) {
            int iconRes = resolveInfo.getIconResource();
            if (iconRes != 0) {
                return loadDensityDrawable(resources, iconRes, packageManager, targetDensity);
            }
        }
        return packageManager.getDefaultActivityIcon();
    }

    /**
     * Delegates to the theme manager. Every caller here treats a null result as no custom icon.
     */
    public Drawable getThemeDrawable(String namekey) {
        return ThemeResourceManager.getInstance().getDrawable(namekey);
    }

    /**
     * Rebuilds the icons of cached entries that the theme names and works out whether the theme
     * uses large icons. Components not in the cache are skipped, so nothing new is created, and
     * iconFlags and labels are not recomputed. Large means both sides reach app_background_size
     * pixels, e.g. a 128x128 theme icon against a 96 px size sets the flag.
     */
    public void refreshIcons() {
        boolean hasLargeIcon = false;
        Resources resources = context.getResources();
        int width = resources.getDimensionPixelSize(R.dimen.app_background_size);
        for (int i = 0; i < ThemeCacheBase.themeIconNames.length; i++) {
            ComponentName componentName = ThemeIconResolver.getInstance()
                    .resolveComponent(ThemeCacheBase.themeIconNames[i]);

            if (componentName == null) {
                continue;
            }

            IconEntry entry = (IconEntry) componentEntries.get(componentName);
            if (entry == null) { // 没有创建过
                continue;
            }

            Drawable resolveIcon;
            Drawable customIcon = getThemeDrawable(StringUtils
                    .toThemeKey(componentName));
            if (customIcon == null) { // 不存在对应的自定义图标

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(componentName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);

                if (resolveInfo != null) {// 找到原始图标
                    resolveIcon = loadIcon(resolveInfo, packageManager);
                    entry.fromResource = false;
                    entry.icon = BitmapUtils.drawableToBitmap(resolveIcon, context);
                } else {
                    // If the component no longer resolves, the entry keeps its previous icon and
                    // onEntryLoaded is not called.
                    continue;
                }

            } else {// 存在对应的自定义图标
                entry.fromResource = true;
                entry.icon = BitmapUtils.drawableToBitmap(customIcon);

                // Only theme icons count toward the large-icon flag, and one match is enough.
                if (!hasLargeIcon && entry.icon != null && entry.icon.getWidth() >= width
                        && entry.icon.getHeight() >= width) {
                    hasLargeIcon = true;
                }
            }

            onEntryLoaded(context, (IconEntry) entry, componentName, false);
        }

        // 尝试设置 large icon flag
        if (!hasLargeIcon) {
            // Fallback when no theme icon was large enough: the size of the theme's icon
            // background mask decides.
            Drawable largeIconBg = getThemeDrawable("panda_icon_background_mask");
            if (largeIconBg != null && largeIconBg != null && largeIconBg.getIntrinsicWidth() >= width
                && largeIconBg.getIntrinsicHeight() >= width) {
                hasLargeIcon = true;
            }
        }

        // store the largeIconFlag
        LauncherSettings ls = LauncherSettings.getInstance();
        // The flag is stored on every run, so a theme without large icons resets an earlier true
        // value.
        ls.setThemeLargeIcon(hasLargeIcon);
    }

    /**
     * Empty hook called after an entry's icon is built or rebuilt, for subclasses to override.
     * Every call in this class passes false for isPackageIcon.
     */
    public void onEntryLoaded(Context context, IconEntry entry, ComponentName componentName, boolean isPackageIcon) {
    }

    /**
     * The title is filled only when empty. Icon and visible are set only when the shortcut has no
     * custom icon, and visible is false for theme icons. iconInfo is always overwritten.
     */
    public void applyCachedInfo(ShortcutInfo shortcutInfo) {
        // The intent is what gets resolved, while componentName is the cache key; both must be
        // present.
        if (shortcutInfo == null || shortcutInfo.intent == null) {
            return;
        }

        ComponentName componentName = shortcutInfo.componentName;
        if (componentName == null) {
            return;
        }

        PackageManager packageManager = context.getPackageManager();
        ResolveInfo resolveInfo = IntentUtils.resolveActivity(shortcutInfo.intent, packageManager);
        if (resolveInfo != null) {
            IconEntry entry = getOrCreateEntryWithLabel(shortcutInfo.title, componentName, resolveInfo);
            if (entry != null) {
                if (StringUtils.isEmpty(shortcutInfo.title)) {
                    shortcutInfo.title = entry.label;
                }

                if (!shortcutInfo.useCustomIcon) {
                    shortcutInfo.icon = entry.icon;
                    shortcutInfo.visible = !entry.fromResource;
                }
                shortcutInfo.iconInfo = entry.iconFlags;
            }
        }
    }

    /**
     * Copies the same fields as applyCachedInfo, but with a ResolveInfo the caller already has, so
     * shortcutInfo.intent is never read. The cache key is shortcutInfo.componentName. With a
     * non-empty title and a null componentName, no entry comes back and the shortcut is left
     * unchanged.
     */
    public void applyCachedInfoWithResolve(ShortcutInfo shortcutInfo, ResolveInfo resolveInfo) {
        if (shortcutInfo == null || resolveInfo == null) {
            return;
        }

        IconEntry entry = getOrCreateEntryWithLabel(shortcutInfo.title, shortcutInfo.componentName, resolveInfo);
        if (entry != null) {
            if (StringUtils.isEmpty(shortcutInfo.title)) {
                shortcutInfo.title = entry.label;
            }

            if (!shortcutInfo.useCustomIcon) {
                shortcutInfo.icon = entry.icon;
                shortcutInfo.visible = !entry.fromResource;
            }
            shortcutInfo.iconInfo = entry.iconFlags;
        }
    }

    /**
     * Both item and item.intent must be non-null. This sets visible and iconInfo but leaves the
     * title alone.
     */
    public Bitmap loadIconForItem(ShortcutInfo item)
    {
        // The cache is keyed on the intent's component, not on item.componentName.
        ResolveInfo resolveInfo = packageManager.resolveActivity(item.intent, 0);
        ComponentName component = item.intent.getComponent();
        if(resolveInfo == null || component == null) {
            return getDefaultIcon();
        } else {
            IconEntry entry = getOrCreateEntry(component, resolveInfo);
            item.visible = !entry.fromResource;
            item.iconInfo = entry.iconFlags;
            return entry.icon;
        }
    }

    /**
     * Returns the cached label. A null or uncached component gives null, and no entry is built.
     */
    public String getLabel(ComponentName component)
    {
        String result = null;
        if(component != null)
        {
            IconEntry entry = (IconEntry)componentEntries.get(component);
            if(entry == null)
                result = null;
            else
                result = entry.label;
        }
        return result;
    }

    /**
     * 重新加载 itme 的图标，并更新内存缓存。
     *
     * @param item
     *
     * @return 返回指定 item 对应的图标
     */
    public Bitmap reloadIconForItem(ShortcutInfo item)
    {
        Bitmap ret = null;

        if (item == null) {
            return ret;
        }

        if (item.intent == null || item.intent.getComponent() == null) {
            return ret;
        }

        // Only an entry that already exists is refreshed; an uncached component returns null
        // without creating anything.
        IconEntry entry = (IconEntry) componentEntries.get(item.intent.getComponent());
        if (entry == null) {
            return ret;
        }

        ResolveInfo resolveInfo = packageManager.resolveActivity(item.intent, 0);
        if (resolveInfo == null) {
            return ret;
        }

        Drawable customIcon = getThemeDrawable(StringUtils.toThemeKey(item.intent.getComponent()));
        if (customIcon == null) {
            // 不存在对应的自定义图标
            Drawable resolveIcon = resolveInfo.loadIcon(packageManager);
            entry.fromResource = false;
            entry.icon = BitmapUtils.drawableToBitmap(resolveIcon, context);
        } else {
            // 存在对应的自定义图标
            entry.fromResource = true;
            entry.icon = BitmapUtils.drawableToBitmap(customIcon);
        }

        ret = entry.icon;

        return ret;
    }

    /**
     * Raw cache read with no loading. component must not be null, because ConcurrentHashMap
     * rejects null keys.
     */
    public IconEntry getEntry(ComponentName component)
    {
        return (IconEntry) componentEntries.get(component);
    }
}
