package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.os.Environment;

/**
 * The application context and the launcher's data directories on external storage. Every
 * directory ends with "/", so callers append file names directly.
 */
public class DataPaths {

    private static Context context;

    /** Root of the launcher's files, for example /sdcard/Launcher/. */
    public static final String BASE_DIR = Environment.getExternalStorageDirectory() + "/Launcher/";

    public static final String ICON_DIR = BASE_DIR + "icons/";

    public static final String DATABASE_DIR = BASE_DIR + "databases/";

    public static final String WALLPAPER_DIR = BASE_DIR + "wallpapers/";

    /** Each theme sits in its own folder here, named after the theme with spaces as "_". */
    public static final String THEME_DIR = BASE_DIR + "Themes/";

    public static final String THEME_TEMP_DIR = BASE_DIR + "Themes/temp/";

    /** Theme thumbnails cached as themeId + ".b". */
    public static final String themeThumbnailDir = BASE_DIR + "Themes/thumbnails/";

    /** Plugin jars and apks, shared by the tools and the widgets. */
    public static final String PLUGIN_DIR = BASE_DIR + "plugins/";

    /** Jars of the widgets downloaded from the widget shop. */
    public static final String widgetJarDir = BASE_DIR + "widgets/";

    /** Where downloaded apks and update packages are saved. */
    public static final String DOWNLOAD_DIR = BASE_DIR + "download/";

    /**
     * The application context, set once by the application or the provider that starts first.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Keeps the application context of the given context, so no activity is held.
     */
    public static void setApplicationContext(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }
}
