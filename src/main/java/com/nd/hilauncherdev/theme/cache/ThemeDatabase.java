/*
 * Reads installed-theme rows from the Theme table, and joined KeyConfig rows, into lists of
 * ThemeEntry or ThemeIconMaskInfo, newest install first. Each query method is synchronized on the
 * class, opens its own ThemeDbHelper, walks the cursor, closes the cursor and then the helper, and
 * returns an empty list when the query gives no cursor. restoreDefaultThemes rebuilds the theme
 * set when the theme folder on the SD card is missing or empty. applyIconMask copies one mask's
 * id, path and color into static fields of DataModelUtils for other code to read.
 */
package com.nd.hilauncherdev.theme.cache;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.settings.IconMask.ThemeIconMaskInfo;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.shop3.data.ShopDataLoader;
import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.theme.db.ThemeDbHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题数据库辅助类
 *
 */
public class ThemeDatabase {

    /**
     * 获取全部主题信息
     */
    public synchronized static List getAllThemes() {
        // The raw List holds ThemeEntry objects, so callers must cast its elements.
        List themes = new ArrayList();
        ThemeDbHelper dbHelper = new ThemeDbHelper(DataModelUtils.getContext());
        // There is no WHERE clause, so every theme row is returned, ordered by install_time
        // descending; rows installed at 300, 100 and 200 come back as 300, 200, 100.
        String sql = "select * from Theme order by install_time desc";
        Cursor cursor = dbHelper.query(sql);
        if (cursor != null) {
            // moveToFirst returns false on an empty result, so the loop body never runs and an
            // empty list is returned.
            boolean more = cursor.moveToFirst();
            while (more) {
                // Each column is looked up by name on every row, so these names must match the
                // Theme table, including the mixed case of Version and versioncode.
                String id = cursor.getString(cursor.getColumnIndex("ID"));
                String idFlag = cursor.getString(cursor.getColumnIndex("ID_FLAG"));
                String name = cursor.getString(cursor.getColumnIndex("NAME"));
                String enName = cursor.getString(cursor.getColumnIndex("EN_NAME"));
                String desc = cursor.getString(cursor.getColumnIndex("DESC"));
                String enDesc = cursor.getString(cursor.getColumnIndex("EN_DESC"));
                String version = cursor.getString(cursor.getColumnIndex("Version"));
                String versionCode = cursor.getString(cursor.getColumnIndex("versioncode"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                long installTime = cursor.getLong(cursor.getColumnIndex("install_time"));
                String path = cursor.getString(cursor.getColumnIndex("PATH"));
                String sceneId = cursor.getString(cursor.getColumnIndex("scene_id"));

                ThemeEntry themeEntry = new ThemeEntry();
                themeEntry.id = id;
                themeEntry.idFlag = idFlag;
                themeEntry.name = name;
                themeEntry.enName = enName;
                themeEntry.desc = desc;
                themeEntry.enDesc = enDesc;
                themeEntry.version = version;
                // versioncode and type are stored as text and converted here with
                // StringUtils.toInt, which is given -1 as its fallback argument.
                themeEntry.versionCode = StringUtils.toInt(versionCode, -1);
                themeEntry.type = StringUtils.toInt(type, -1);
                themeEntry.installTime = installTime;
                themeEntry.path = path;
                themeEntry.sceneId = sceneId;

                themes.add(themeEntry);

                more = cursor.moveToNext();
            }
            // The cursor is closed before the helper that produced it.
            cursor.deactivate();
            cursor.close();
        }
        dbHelper.close();
        return themes;
    }


    /**
     * 根据场景ID获取主题信息
     */
    public synchronized static List getThemesByScene(String sceneId) {
        List themes = new ArrayList();
        ThemeDbHelper dbHelper = new ThemeDbHelper(DataModelUtils.getContext());
        String sql = "select * from Theme where scene_id=? order by install_time desc";
        // sceneId is bound as a selection argument rather than spliced into the SQL, so any
        // characters in it are matched literally.
        Cursor cursor = dbHelper.query(sql, new String[]{sceneId});
        if (cursor != null) {
            boolean more = cursor.moveToFirst();
            while (more) {
                String id = cursor.getString(cursor.getColumnIndex("ID"));
                String idFlag = cursor.getString(cursor.getColumnIndex("ID_FLAG"));
                String name = cursor.getString(cursor.getColumnIndex("NAME"));
                String enName = cursor.getString(cursor.getColumnIndex("EN_NAME"));
                String desc = cursor.getString(cursor.getColumnIndex("DESC"));
                String enDesc = cursor.getString(cursor.getColumnIndex("EN_DESC"));
                String version = cursor.getString(cursor.getColumnIndex("Version"));
                String versionCode = cursor.getString(cursor.getColumnIndex("versioncode"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                long installTime = cursor.getLong(cursor.getColumnIndex("install_time"));
                String path = cursor.getString(cursor.getColumnIndex("PATH"));

                ThemeEntry themeEntry = new ThemeEntry();
                themeEntry.id = id;
                themeEntry.idFlag = idFlag;
                themeEntry.name = name;
                themeEntry.enName = enName;
                themeEntry.desc = desc;
                themeEntry.enDesc = enDesc;
                themeEntry.version = version;
                themeEntry.versionCode = StringUtils.toInt(versionCode, -1);
                themeEntry.type = StringUtils.toInt(type, -1);
                themeEntry.installTime = installTime;
                themeEntry.path = path;
                // sceneId comes from the method argument, not from the row; the WHERE clause makes
                // the two equal.
                themeEntry.sceneId = sceneId;

                themes.add(themeEntry);

                more = cursor.moveToNext();
            }
            cursor.deactivate();
            cursor.close();
        }
        dbHelper.close();
        return themes;
    }

    public static void restoreDefaultThemes(Context c) {
        // 主题目录为空时重新加载默认主题
        if (DeviceUtil.hasSdCard()) {
            File themeDir = new File(DataPaths.THEME_DIR);
            // A restore runs when the folder does not exist, or when it is a directory with no
            // entries. A path that exists as a plain file, or a folder holding any entry, leaves
            // everything untouched.
            if (!themeDir.exists() || (themeDir.isDirectory() && themeDir.list().length == 0)) {
                // The cache is cleared before the shop reload and the refresh, so both run against
                // an emptied cache.
                com.nd.hilauncherdev.theme.ThemeResourceManager.getInstance().clearCache();
                // Any exception from shop startup or data loading is caught and printed, so the
                // refresh below still runs when loading fails.
                try {
                    ShopBootstrap.init(c);
                    ShopDataLoader.getInstance(c).load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                com.nd.hilauncherdev.theme.manager.ThemeManager.getInstance(c).refresh(true);
            }
        }
    }


    /**
     * Builds one mask entry per theme row, newest first, looking each theme up in ThemeResourceManager by
     * its ID.
     */
    public synchronized static List getAllIconMasks() {
        List iconMasks = new ArrayList();
        ThemeDbHelper dbHelper = new ThemeDbHelper(DataModelUtils.getContext());
        String sql = "select * from Theme order by install_time desc";
        Cursor cursor = dbHelper.query(sql);
        if (cursor != null) {
            // A new cursor sits before the first row, so the first moveToNext reaches row one; an
            // empty result skips the loop.
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("ID"));
                // Only the ID column of the row is read; every other field of the mask comes from
                // the ThemeItem that ThemeResourceManager returns for that ID.
                ThemeItem item = ThemeResourceManager.getInstance().getTheme(id);
                ThemeIconMaskInfo iconMask = new ThemeIconMaskInfo(item);
                iconMasks.add(iconMask);
            }
            cursor.deactivate();
            cursor.close();
        }
        dbHelper.close();
        return iconMasks;
    }

    /**
     * Builds the mask info from appid and publishes its id, path and color through three static
     * fields, so later code that reads DataModelUtils uses this mask.
     */
    public static void applyIconMask(String appid) {
        ThemeIconMaskInfo info = new ThemeIconMaskInfo(appid);
        DataModelUtils.iconMaskId = info.id;
        DataModelUtils.iconMaskPath = info.path;
        DataModelUtils.iconMaskColor = info.color;
    }

    /**
     * 根据场景ID获取手势特效主题信息
     */
    public synchronized static List getFingerEffectsByScene(String sceneId) {
        List themes = new ArrayList();
        ThemeDbHelper dbHelper = new ThemeDbHelper(DataModelUtils.getContext());
        // The inner join on a.id=b.themeid keeps only themes that have a KeyConfig row with appid
        // 'finger_effect_name'. A theme with two such rows yields two entries, and a theme with
        // none is left out. Only ID and Text are selected.
        String sql = "select a.ID, b.Text from Theme a, KeyConfig b where a.id=b.themeid and b.appid='finger_effect_name' and a.scene_id=? order by a.install_time desc";

        Cursor cursor = dbHelper.query(sql, new String[]{sceneId});
        if (cursor != null) {
            boolean more = cursor.moveToFirst();
            while (more) {
                ThemeEntry themeEntry = new ThemeEntry();
                // Only id and text are filled; the other ThemeEntry fields keep their defaults.
                themeEntry.id = cursor.getString(cursor.getColumnIndex("ID"));
                themeEntry.text = cursor.getString(cursor.getColumnIndex("Text"));

                themes.add(themeEntry);

                more = cursor.moveToNext();
            }
            cursor.deactivate();
            cursor.close();

        }

        dbHelper.close();
        return themes;
    }

}
