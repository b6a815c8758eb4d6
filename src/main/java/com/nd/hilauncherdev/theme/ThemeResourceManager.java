package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.theme.cache.ThemeItem;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads theme resources by key. A theme lives in DataPaths.THEME_DIR/&lt;theme name&gt;/res/: one
 * &lt;key&gt;.png (or .jpg) per drawable and values.properties for text values such as colours.
 * Keys that the theme lacks fall back to the app's own drawable or color resource of that name.
 */
public class ThemeResourceManager {

    private static ThemeResourceManager instance;

    private Theme current;

    public static synchronized ThemeResourceManager getInstance() {
        if (instance == null) {
            instance = new ThemeResourceManager();
        }
        return instance;
    }

    private static Context context() {
        return DataPaths.getContext();
    }

    /** The theme that ThemeManager names as current. */
    public synchronized Theme getCurrentTheme() {
        String id = ThemeManager.getInstance(context()).getCurrentThemeName();
        if (current == null || !current.id.equals(id)) {
            current = new Theme(id);
        }
        return current;
    }

    /** The theme with the given id (its directory name). */
    public Theme getTheme(String id) {
        return new Theme(id);
    }

    /**
     * The current theme's drawable for the key, else the app's default. Each call decodes a bitmap
     * of its own, which the caller may recycle when it replaces the drawable.
     */
    public Drawable getDrawable(String key) {
        return getCurrentTheme().getDrawable(key, true);
    }

    /** The current theme's text value for the key (e.g. "#ffffffff"), else the app's colour. */
    public String getThemeValue(String key) {
        return getCurrentTheme().getValue(key);
    }

    public synchronized void clearCache() {
        current = null;
    }

    /**
     * One theme. It resolves its icons, resources and drawables itself, so getIconResolver,
     * getIconResources and getDrawableLoader all return the theme.
     */
    public static class Theme extends ThemeItem {

        private final File resDir;
        private Properties values;

        Theme(String id) {
            this.id = id;
            this.path = DataPaths.THEME_DIR + id.replace(" ", "_") + "/";
            this.resDir = new File(path + "res/");
        }

        public Theme getIconResolver() {
            return this;
        }

        public Theme getIconResources() {
            return this;
        }

        public Theme getDrawableLoader() {
            return this;
        }

        /**
         * The theme's drawable for the key. With useDefault a key the theme lacks falls back to
         * the app's drawable of that name; null when neither has it.
         */
        public Drawable getDrawable(String key, boolean useDefault) {
            if (key != null && key.length() > 0) {
                for (String ext : new String[]{".png", ".jpg"}) {
                    File f = new File(resDir, key + ext);
                    if (f.isFile()) {
                        Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());
                        if (b != null) {
                            return new BitmapDrawable(context().getResources(), b);
                        }
                    }
                }
            }
            return useDefault ? getFallbackIcon(key) : null;
        }

        /**
         * The app's own drawable of that name, or null. A picture is decoded into a bitmap of its
         * own, not the one that the resources' cache shares with the views that show it.
         */
        public Drawable getFallbackIcon(String key) {
            Context ctx = context();
            if (ctx == null || key == null || key.length() == 0) {
                return null;
            }
            Resources res = ctx.getResources();
            int id = res.getIdentifier(key, "drawable", ctx.getPackageName());
            if (id == 0) {
                return null;
            }
            Bitmap b = BitmapFactory.decodeResource(res, id);
            return b != null ? new BitmapDrawable(res, b) : res.getDrawable(id);
        }

        public String getValue(String key) {
            if (values == null) {
                values = new Properties();
                File f = new File(resDir, "values.properties");
                if (f.isFile()) {
                    InputStream in = null;
                    try {
                        in = new FileInputStream(f);
                        values.load(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (in != null) in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            String v = values.getProperty(key);
            if (v != null) {
                return v;
            }
            Context ctx = context();
            if (ctx == null) {
                return null;
            }
            int id = ctx.getResources().getIdentifier(key, "color", ctx.getPackageName());
            return id != 0 ? String.format("#%08x", ctx.getResources().getColor(id)) : null;
        }
    }
}
