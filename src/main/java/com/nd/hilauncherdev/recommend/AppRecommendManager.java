/*
 * Manages app recommendations that ship with the current theme. A theme may hold a JSON file at
 * THEME_DIR/<theme name with spaces as underscores>/app/info that lists items with pkg, title and
 * optional cls, dec and size, with icon and apk files named by package in the same folder. One
 * shared instance caches the listed apps that are not installed, together with the folder title.
 * refreshRecommendations reloads that cache and can put it into a launcher folder, while
 * containsPackage loads it on first use. Per-package lookups feed a confirm dialog whose install
 * button starts a download. addRecommendedApp stores a record through RecommendAppDao, and
 * showRecommendDialog falls back to that record when the theme's file does not list the package.
 */
package com.nd.hilauncherdev.recommend;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.AssetCopier;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.FolderHelper;
import com.nd.hilauncherdev.launcher.SampleGate;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppRecommendManager {
    /**
     * Created on the first getInstance call; getInstance does no locking.
     */
    private static AppRecommendManager instance = null;

    /**
     * ShortcutInfo objects for the listed packages that were not installed at the last load.
     */
    private List items;

    /**
     * Folder title taken from the file's "title" field, or empty when that field is missing or the
     * load stopped early.
     */
    private String recommendTitle;

    private AppRecommendManager() {
        items = new ArrayList();
    }

    /**
     * Looks up one package in the theme's info file.
     */
    private PromoInfo findRecommendInfo(String skinName, String pkgName) {
        // Returns the first item whose pkg equals pkgName exactly; the item must also have a
        // title, and a missing dec or size becomes an empty string. Unlike loadInstallableItems,
        // it checks no "ver" field and does not skip installed packages. Any parse error is
        // printed and gives null.
        if (StringUtils.isEmpty(skinName) || StringUtils.isEmpty(pkgName)) {
            return null;
        }
        String infoPath = DataModelUtils.THEME_DIR + skinName.replace(" ", "_") + "/app/info";
        if (!AssetCopier.fileExists(infoPath)) {
            return null;
        }
        String configContent = AssetCopier.readFileContent(infoPath);
        if (StringUtils.isEmpty(configContent)) {
            return null;
        }
        try {
            JSONObject jsonObj =  new JSONObject(configContent);
            if (!jsonObj.has("items"))
                return null;

            JSONArray array = jsonObj.getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                // An element that is not a JSON object makes this cast throw. The catch below then
                // ends the whole scan and the method returns null.
                JSONObject obj = (JSONObject) array.opt(i);
                if (obj.has("pkg") && obj.has("title")) {
                    String packageName = obj.getString("pkg");
                    if (pkgName.equals(packageName)) {
                        String title = obj.getString("title");
                        String description = obj.has("dec") ? obj.getString("dec") : "";
                        String appSize = obj.has("size") ? obj.getString("size") : "";
                        PromoInfo promoInfo = new PromoInfo();
                        promoInfo.packageName = packageName;
                        promoInfo.title = title;
                        promoInfo.description = description;
                        promoInfo.apkSize = appSize;
                        return promoInfo;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AppRecommendManager getInstance() {
        if (instance == null) {
            instance = new AppRecommendManager();
        }

        return instance;
    }

    /**
     * The message is the description, a newline, then the confirm string formatted with the app
     * title. The install listener receives the key, title, path and size and forwards them to the
     * downloader.
     */
    private void showConfirmDialog(final Context context, final String key, StringBuffer title, final String appTitle, String desc, final String appPath, String appSize) {
        StringBuffer sb = new StringBuffer();
        sb.append(desc).append("\n").append(context.getString(R.string.app_recommend_install_confirm, appTitle));
        Dialog dialog = DialogFactory.createConfirmDialog(context, title,
                sb.toString(),
                new InstallClickListener(this, context, key, appTitle, appPath, appSize),
                new InstallDismissClickListener(this));
        dialog.show();
    }

    /**
     * Builds the path of the file named by the key inside the current theme's app folder; a theme
     * named "Blue Sky" and key k give THEME_DIR + "Blue_Sky/app/" + k. It returns null when the
     * key is empty or the file does not exist.
     */
    public static String getIconPath(String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        String filePath = DataModelUtils.THEME_DIR + ThemeManager.getInstance(DataModelUtils.getContext()).getCurrentThemeName().replace(" ", "_") + "/app/" + key;
        if (AssetCopier.fileExists(filePath)) {
            return filePath;
        }
        return null;
    }

    /**
     * Returns null when no theme file exists, and also when BitmapFactory cannot decode the file.
     */
    public static Bitmap loadCachedIcon(String key) {
        String iconPath = getIconPath(key);
        if (iconPath != null)
            return BitmapFactory.decodeFile(iconPath);

        return null;
    }

    /**
     * Prefers the icon in the current theme's folder and falls back to the icon stored with the
     * saved record.
     */
    public static Bitmap loadIcon(Context context, String key) {
        Bitmap icon = loadCachedIcon(key);
        if (icon == null)
            icon = RecommendAppDao.getIcon(context, key);

        return icon;
    }

    private void loadInstallableItems(Context context, String skinName) {
        // The cache is reset before any early return, so a failed load leaves an empty title and
        // list rather than stale entries.
        recommendTitle = "";
        items.clear();

        if (StringUtils.isEmpty(skinName)) {
            return;
        }
        String infoPath = DataModelUtils.THEME_DIR + skinName.replace(" ", "_") + "/app/info";
        if (!AssetCopier.fileExists(infoPath)) {
            return;
        }
        String configContent = AssetCopier.readFileContent(infoPath);
        if (StringUtils.isEmpty(configContent)) {
            return;
        }
        try {
            JSONObject jsonObj =  new JSONObject(configContent);
            // Only version 1 files are read; any other version, or a file without items, leaves
            // the cache empty.
            if (!jsonObj.has("ver") || jsonObj.getInt("ver") != 1 || !jsonObj.has("items")) {
                return;
            }
            recommendTitle = jsonObj.has("title") ? jsonObj.getString("title") : "";
            JSONArray array = jsonObj.getJSONArray("items");
            for (int i=0; i<array.length(); i++) {
                JSONObject obj = (JSONObject) array.opt(i);
                if (obj.has("pkg") && obj.has("title")) {
                    String packageName = obj.getString("pkg");
                    // Already installed packages are skipped, so the cache holds only apps the
                    // user could still install.
                    if (IntentUtils.isAppInstalled(context, packageName)) continue;
                    String title = obj.getString("title");
                    // Without cls, the component gets an empty class name, and the launch intent
                    // is built from that component.
                    String className = obj.has("cls") ? obj.getString("cls") : "";
                    ComponentName cn = new ComponentName(packageName, className);
                    Intent intent = IntentUtils.newLaunchIntent(cn);
                    ShortcutInfo shortcutInfo = new ShortcutInfo();
                    shortcutInfo.componentName = cn;
                    shortcutInfo.intent = intent;
                    shortcutInfo.title = title;
                    items.add(shortcutInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always reloads the cache. It adds the folder only when reset is false and SampleGate is not
     * enabled for this context.
     */
    public void refreshRecommendations(Context context, String skinName, boolean reset) {
        loadInstallableItems(context, skinName);
        if (!reset && !SampleGate.getInstance().isEnabled(context)) {
            FolderHelper.addFolder(context, recommendTitle, items);
        }
    }

    public boolean hasPackageCache(String skinName) {
        // A theme name of "0" always reports no cache. Otherwise only the existence of the info
        // file is checked, not its content or version.
        if ("0".equals(skinName)) {
            return false;
        }

        String filePath = DataModelUtils.THEME_DIR + skinName.replace(" ", "_") + "/app/info";
        return AssetCopier.fileExists(filePath);
    }

    /**
     * Saves a record only when the current theme's file lists the package. It copies the title,
     * description and size, stores the theme icon as bytes when one exists, and sets lastAdded
     * from successInstall and themeId from the current theme name.
     */
    public void addRecommendedApp(Context context, String pkgName, boolean successInstall) {
        if (context == null || pkgName == null)
            return;

        String currSkinName = ThemeManager.getInstance(context).getCurrentThemeName();
        PromoInfo info = findRecommendInfo(currSkinName, pkgName);
        if (info != null) {
            RecommendAppRecord record = new RecommendAppRecord(pkgName, 1);
            record.title = info.title;
            record.description = info.description;
            Bitmap bitmap = loadCachedIcon(pkgName);
            if (bitmap != null) {
                record.iconData = BitmapUtils.toBytes(bitmap);
                // The bitmap is recycled once its bytes have been copied into the record.
                bitmap.recycle();
            }
            record.apkSize = info.apkSize;
            record.lastAdded = successInstall;
            record.themeId = currSkinName;
            RecommendAppDao.saveRecord(context, record);
        }
    }

    /**
     * True when the package is in the cache, which may trigger a load, or when a saved record
     * exists for it.
     */
    public boolean isAppRecommended(Context context, String pkgName) {
        return containsPackage(pkgName) || RecommendAppDao.hasRecord(context, pkgName);
    }

    /**
     * Builds the dialog from the theme's entry when one exists, with the apk path pointing into
     * the theme's app folder. Otherwise it uses the saved record, with a
     * "table_recommend:"-prefixed key in place of a file path. If neither source has the package,
     * nothing is shown.
     */
    public void showRecommendDialog(Context context, String pkgName) {
        if (context == null || StringUtils.isEmpty(pkgName))
            return;

        String currSkinName = ThemeManager.getInstance(context).getCurrentThemeName();
        PromoInfo info = findRecommendInfo(currSkinName, pkgName);
        String title, description, appSize, appPath;
        StringBuffer sb;
        if (info != null) {
            sb = new StringBuffer(context.getString(R.string.app_recommend_tip))
                    .append(info.title);
            title = info.title;
            description = info.description;
            appSize = info.apkSize;
            appPath = DataModelUtils.THEME_DIR + ThemeManager.getInstance(context).getCurrentThemeName().replace(" ", "_") + "/app/" + pkgName;
        } else {
            RecommendAppRecord record = RecommendAppDao.getRecord(context, pkgName);
            if (record == null)
                return;

            sb = new StringBuffer(context.getString(R.string.app_recommend_tip))
                    .append(record.title);
            title = record.title;
            description = record.description;
            appSize = record.apkSize;
            appPath = "table_recommend:" + pkgName;
        }
        showConfirmDialog(context, pkgName, sb, title, description, appPath, appSize);
    }

    /**
     * Loads the cache when it is empty. A theme whose apps are all installed, or which has no
     * file, therefore triggers a reload on every call.
     */
    public boolean containsPackage(String pkgName) {
        if (StringUtils.isEmpty(pkgName))
            return false;

        if (items.isEmpty()) {
            String skinName = ThemeManager.getInstance(DataModelUtils.getContext()).getCurrentThemeName();
            loadInstallableItems(DataModelUtils.getContext(), skinName);
        }

        for (Iterator it = items.iterator(); it.hasNext(); ) {
            ShortcutInfo shortcut = (ShortcutInfo)it.next();
            // Entries without a component or package name are skipped rather than compared.
            if (shortcut.componentName == null || shortcut.componentName.getPackageName() == null)
                continue;

            if (pkgName.equals(shortcut.componentName.getPackageName())) {
                return true;
            }
        }

        return false;
    }
}
