/*
 * Serves the bitmaps drawn on and around folder icons from one process-wide instance, so repeated
 * draws reuse loaded images. App resources are decoded once and held in soft references, which are
 * reloaded only after the garbage collector clears them. Theme art is looked up by key in
 * ThemeManager, turned into a Bitmap by BitmapUtils and held in weak references, which are rebuilt
 * on the next call after collection. The refresh methods drop a cached theme reference so the
 * following lookup reads the current theme.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 文件夹图标缓存
 */
public class FolderBitmapCache {
    /**
     * Created lazily by getInstance on first use and then kept for the life of the process.
     */
    private static FolderBitmapCache instance;

    /**
     * Soft references like this one hold app resource bitmaps and survive until memory runs low;
     * the weak references hold theme art and let it go as soon as nothing else holds the bitmap.
     */
    private SoftReference newInstalledFlag;

    private WeakReference folderBackground;

    private WeakReference androidFolderBackground;

    private WeakReference fullScreenAndroidFolderBackground;

    private SoftReference noticeBitmap;

    private SoftReference updateDot;

    private WeakReference folderEncryptMask;

    private WeakReference androidFolderEncryptMask;

    private WeakReference fullScreenFolderEncryptMask;

    /**
     * Maps a boxed resource id to a SoftReference of its bitmap; entries are only ever added or
     * replaced, never removed.
     */
    private HashMap resourceBitmaps = new HashMap();

    private FolderBitmapCache() {
    }

    static public FolderBitmapCache getInstance() {
        if (instance == null) {
            instance = new FolderBitmapCache();
        }
        return instance;
    }


    /**
     * Decodes through Resources only when no cached reference exists or its bitmap has been
     * collected, and stores the result for later calls. The drawable must be a BitmapDrawable,
     * otherwise the cast throws ClassCastException. Example: the first call for
     * folder_icon_background loads and stores it, and later calls return that same Bitmap until
     * memory pressure clears the reference; the next call then loads and stores it again.
     */
    public Bitmap getResourceBitmap(int resId){
        Bitmap result = null;

        SoftReference ref = (SoftReference)resourceBitmaps.get(resId);
        if (ref == null || ref.get() == null){
            Resources resources =  LauncherState.getContext().getResources();
            result = ((BitmapDrawable)resources.getDrawable(resId)).getBitmap();
            resourceBitmaps.put(resId, new SoftReference(result));
        } else {
            result = (Bitmap)ref.get();
        }
        return result;

    }

    /**
     * The theme's background for large icons of the given style index, else the theme's plain
     * icon background; null when the theme has neither.
     */
    public Bitmap getLargeIconBackgroundBitmap(int index) {
        // For index 2 the theme key is panda_large_icon_background_2; the fallback is the shared
        // launcher-wide icon background, not a folder image.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(ThemeManager.getInstance()
                .getThemeDrawable("panda_large_icon_background_" + index));
        return bitmap != null ? bitmap : LauncherState.backgroundBitmap;
    }

    /**
     * The folder icon art of each folder style (normal 2x2, small stacked, 3x3 grid): the theme's
     * bitmap of the key, else for a background the app's plain folder background; a cover (drawn
     * over the preview) is null when the theme has none.
     */
    private Bitmap getFolderArt(Resources resources, String key, boolean background) {
        // Nothing is cached here: each call asks the theme again, and only the background fallback
        // goes through getResourceBitmap's soft cache.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(ThemeManager.getInstance().getThemeDrawable(key));
        // Covers get no fallback, so callers of the cover getters must handle a null result.
        if (bitmap == null && background) {
            bitmap = getResourceBitmap(R.drawable.folder_icon_background);
        }
        return bitmap;
    }

    /**
     * The six getters below differ only in their theme key and in whether the plain folder
     * background is used as the fallback.
     */
    public Bitmap getNormalBackground(Resources resources) {
        return getFolderArt(resources, "panda_folder_background", true);
    }

    public Bitmap getNormalCover(Resources resources) {
        return getFolderArt(resources, "panda_folder_cover", false);
    }

    public Bitmap getSmallBackground(Resources resources) {
        return getFolderArt(resources, "panda_folder_small_background", true);
    }

    public Bitmap getSmallCover(Resources resources) {
        return getFolderArt(resources, "panda_folder_small_cover", false);
    }

    public Bitmap getGridBackground(Resources resources) {
        return getFolderArt(resources, "panda_folder_grid_background", true);
    }

    public Bitmap getGridCover(Resources resources) {
        return getFolderArt(resources, "panda_folder_grid_cover", false);
    }

    /** The mark drawn at a folder icon's top right while it holds new items. */
    public Bitmap getMarkBitmap() {
        // Delegates to getNewInstalledFlag, so both return the same Bitmap while it stays cached.
        return getNewInstalledFlag();
    }

    // 文件夹背景
    public Bitmap getFolderBackground(Resources resources) {
        // On the first call this looks up panda_folder_background and wraps the result weakly.
        // Because only a weak reference is kept, the bitmap lives only as long as some caller
        // still holds it.
        if (folderBackground == null) {
            folderBackground = new WeakReference(BitmapUtils.drawableToBitmap(ThemeManager
                    .getInstance().getThemeDrawable("panda_folder_background")));
        }

        // The referent is null either because the collector took it or because the theme had no
        // such drawable; in both cases the lookup is repeated, so a theme without the key costs
        // one lookup per call.
        if (folderBackground.get() == null) {

            if (folderBackground != null) {
                folderBackground.clear();
                folderBackground = null;
            }

            folderBackground = new WeakReference(BitmapUtils
                    .drawableToBitmap(ThemeManager.getInstance().getThemeDrawable(
                            "panda_folder_background")));
        }
        return (Bitmap) folderBackground.get();
    }

    // 双层打开文件夹背景
    public Bitmap getAndroidFolderBackground(Resources resources) {
        // Uses the same create-then-reload pattern as getFolderBackground, for the theme key
        // panda_android_folder_background.
        if (androidFolderBackground == null) {
            androidFolderBackground = new WeakReference(BitmapUtils
                    .drawableToBitmap(ThemeManager.getInstance().getThemeDrawable(
                            "panda_android_folder_background")));
        }
        if (androidFolderBackground.get() == null) {
            if (androidFolderBackground != null) {
                androidFolderBackground.clear();
                androidFolderBackground = null;
            }
            androidFolderBackground = new WeakReference(BitmapUtils
                    .drawableToBitmap(ThemeManager.getInstance().getThemeDrawable(
                            "panda_android_folder_background")));
        }
        return (Bitmap) androidFolderBackground.get();
    }

    /**
     * 刷新主题文件夹背景 panda_folder_background
     * */
    public Bitmap refreshFolderBackground(Resources resources) {
        // Dropping the reference sends getFolderBackground down its first-call branch, so the
        // drawable of the theme now applied replaces any bitmap still cached.
        folderBackground = null;
        return getFolderBackground(resources);
    }

    /**
     * 新安装标记
     * */
    public Bitmap getNewInstalledFlag() {
        Bitmap newInstalledBitmap = null;
        // Decoded with BitmapFactory straight from the app's own resources rather than the theme,
        // so this flag does not change with the theme.
        if (newInstalledFlag == null) {
            Context context = LauncherState.getContext();
            newInstalledFlag = new SoftReference(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.new_installed_flag));
            newInstalledBitmap = (Bitmap) newInstalledFlag.get();
        } else {
            // A cleared soft reference means memory pressure reclaimed the flag, so it is decoded
            // again and rewrapped before being read below.
            if (newInstalledFlag.get() == null) {
                newInstalledFlag.clear();
                newInstalledFlag = null;
                Context context = LauncherState.getContext();
                newInstalledFlag = new SoftReference(
                        BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.new_installed_flag));
            }
            newInstalledBitmap = (Bitmap) newInstalledFlag.get();
        }

        return newInstalledBitmap;
    }

    /**
     * 刷新双层文件夹背景 panda_android_folder_background
     * */
    public Bitmap refreshAndroidFolderBackground(Resources resources) {
        // Forces the next read to reload panda_android_folder_background from the current theme.
        androidFolderBackground = null;
        return getAndroidFolderBackground(resources);
    }

    /**
     * 文件夹加密遮罩
     */
    public Bitmap getFolderEncryptMask(Resources resources) {
        // Uses the same weak-reference pattern for the folder encryption mask, theme key
        // panda_folder_encript_mask.
        if (folderEncryptMask == null) {
            folderEncryptMask = new WeakReference(BitmapUtils
                    .drawableToBitmap(ThemeManager.getInstance().getThemeDrawable(
                            "panda_folder_encript_mask")));
        }

        if (folderEncryptMask.get() == null) {

            if (folderEncryptMask != null) {
                folderEncryptMask.clear();
                folderEncryptMask = null;
            }

            folderEncryptMask = new WeakReference(BitmapUtils
                    .drawableToBitmap(ThemeManager.getInstance().getThemeDrawable(
                            "panda_folder_encript_mask")));
        }
        return (Bitmap) folderEncryptMask.get();
    }

    /**
     * 通知背景
     */
    public Bitmap getNoticeBitmap() {
        Bitmap noticeBitmapRef = null;
        // Uses the same soft-reference pattern as getNewInstalledFlag, for the app_notice_bg
        // resource.
        if (noticeBitmap == null) {
            Context context = LauncherState.getContext();
            Resources resources = context.getResources();
            noticeBitmap = new SoftReference(BitmapFactory.decodeResource(
                    resources, R.drawable.app_notice_bg));
            noticeBitmapRef = (Bitmap) noticeBitmap.get();
        } else {
            if (noticeBitmap.get() == null) {
                // 如果被回收，则重新加载
                noticeBitmap.clear();
                noticeBitmap = null;
                Context context = LauncherState.getContext();
                Resources resources = context.getResources();
                noticeBitmap = new SoftReference(BitmapFactory.decodeResource(
                        resources, R.drawable.app_notice_bg));
            }
            noticeBitmapRef = (Bitmap) noticeBitmap.get();
        }
        return noticeBitmapRef;
    }

    /**
     * 更新提示红点
     */
    public Bitmap getUpdateDot() {
        Bitmap bitmap;
        // Uses the same soft-reference pattern, for the update_red_dot resource.
        if (updateDot == null) {
            Context context = LauncherState.getContext();
            Resources resources = context.getResources();
            updateDot = new SoftReference(BitmapFactory.decodeResource(
                    resources, R.drawable.update_red_dot));
            bitmap = (Bitmap) updateDot.get();
        } else {
            if (updateDot.get() == null) {
                // 如果被回收，则重新加载
                updateDot.clear();
                updateDot = null;
                Context context = LauncherState.getContext();
                Resources resources = context.getResources();
                updateDot = new SoftReference(BitmapFactory.decodeResource(
                        resources, R.drawable.update_red_dot));
            }
            bitmap= (Bitmap) updateDot.get();
        }
        return bitmap;
    }

    /**
     * 刷新--文件夹加密遮罩
     */
    public Bitmap refreshFolderEncryptMask(Resources resources) {
        // Forces the next read to reload the encryption mask from the current theme.
        folderEncryptMask = null;
        return getFolderEncryptMask(resources);
    }

    /**
     * 双层文件夹加密遮罩
     */
    public Bitmap getAndroidFolderEncryptMask(Resources resources) {
        // Uses the same weak-reference pattern for panda_android_folder_encript_mask;
        // refreshAndroidFolderEncryptMask drops it so a new theme is picked up.
        if (androidFolderEncryptMask == null) {
            androidFolderEncryptMask = new WeakReference(
                    BitmapUtils.drawableToBitmap(ThemeManager.getInstance().getThemeDrawable(
                            "panda_android_folder_encript_mask")));
        }

        if (androidFolderEncryptMask.get() == null) {
            if (androidFolderEncryptMask != null) {
                androidFolderEncryptMask.clear();
                androidFolderEncryptMask = null;
            }
            androidFolderEncryptMask = new WeakReference(
                    BitmapUtils.drawableToBitmap(ThemeManager.getInstance().getThemeDrawable(
                            "panda_android_folder_encript_mask")));
        }
        return (Bitmap) androidFolderEncryptMask.get();
    }

    /**
     * 刷新--双层文件夹加密遮罩
     */
    public Bitmap refreshAndroidFolderEncryptMask(Resources resources) {
        androidFolderEncryptMask = null;
        return getAndroidFolderEncryptMask(resources);
    }

    /**
     * 全屏双层打开文件夹背景
     */
    public Bitmap getFullScreenAndroidFolderBackground(Resources resources) {
        // Uses the same weak-reference pattern for full_screen_android_folder_background; a cached
        // bitmap is replaced only once the collector clears its reference.
        if (fullScreenAndroidFolderBackground == null) {
            fullScreenAndroidFolderBackground = new WeakReference(BitmapUtils
                    .drawableToBitmap(ThemeManager.getInstance()
                            .getThemeDrawable("full_screen_android_folder_background")));
        }
        if (fullScreenAndroidFolderBackground.get() == null) {
            if (fullScreenAndroidFolderBackground != null) {
                fullScreenAndroidFolderBackground.clear();
                fullScreenAndroidFolderBackground = null;
            }
            fullScreenAndroidFolderBackground = new WeakReference(BitmapUtils
                    .drawableToBitmap(ThemeManager.getInstance()
                            .getThemeDrawable("full_screen_android_folder_background")));
        }
        return (Bitmap) fullScreenAndroidFolderBackground.get();
    }

    /**
     * 全屏文件夹加密遮罩
     */
    public Bitmap getFullScreenFolderEncryptMask(Resources resources) {
        // Uses the same pattern for full_screen_folder_encript_mask, and it is likewise replaced
        // only after its weak reference is cleared.
        if (fullScreenFolderEncryptMask == null) {
            fullScreenFolderEncryptMask = new WeakReference(BitmapUtils
                    .drawableToBitmap(ThemeManager.getInstance()
                            .getThemeDrawable("full_screen_folder_encript_mask")));
        }

        if (fullScreenFolderEncryptMask.get() == null) {

            if (fullScreenFolderEncryptMask != null) {
                fullScreenFolderEncryptMask.clear();
                fullScreenFolderEncryptMask = null;
            }

            fullScreenFolderEncryptMask = new WeakReference(BitmapUtils
                    .drawableToBitmap(ThemeManager.getInstance()
                            .getThemeDrawable("full_screen_folder_encript_mask")));
        }
        return (Bitmap) fullScreenFolderEncryptMask.get();
    }
}
