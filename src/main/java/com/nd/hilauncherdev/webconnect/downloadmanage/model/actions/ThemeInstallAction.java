/*
 * Installs a finished theme download. The zip named by option is unpacked into a folder named by
 * the download id under THEME_DIR, and theme.properties is read from it. The theme's row is then
 * written to the Theme table, and a finished broadcast follows; any exception leads to a failed
 * broadcast instead. The button text and icon name are null and launch does nothing, so
 * onDownloadCompleted does all the work.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.actions;

import android.content.ContentValues;
import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.RingDetailHandler;
import com.nd.hilauncherdev.shop.shop3.model.ThemeDownloadBroadcaster;
import com.nd.hilauncherdev.theme.db.ThemeDbHelper;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.ui.DownloadCallback;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * A downloaded theme package (a zip of theme.properties, its description, and res/ with the
 * theme's drawables): unpacked into THEME_DIR/&lt;theme id&gt;/, recorded in the Theme table of
 * ThemeDatabase (type 3, got from the shop), then announced as finished (state 1).
 */
public class ThemeInstallAction implements DownloadAction {

    public String getButtonText() {
        return null;
    }

    public void launch(Context context, DownloadCallback callback, BaseDownloadInfo info) {
    }

    public void onDownloadCompleted(Context context, BaseDownloadInfo info, String option) {
        String id = info.getId();
        // The relative folder "id/" is used both as the place to unpack under THEME_DIR and as the
        // stored PATH, so PATH is relative to THEME_DIR; for example, id 42 unpacks to THEME_DIR +
        // "42/".
        String path = id + "/";
        try {
            RingDetailHandler.unzip(option, DataPaths.THEME_DIR + path, true);
            Properties desc = new Properties();
            InputStream in = new FileInputStream(DataPaths.THEME_DIR + path + "theme.properties");
            try {
                desc.load(in);
            } finally {
                in.close();
            }
            ContentValues row = new ContentValues();
            row.put("ID", id);
            // The name falls back to the download's title when theme.properties has none; the
            // other keys are put as null when absent.
            row.put("NAME", desc.getProperty("name", info.getTitle()));
            row.put("EN_NAME", desc.getProperty("en_name"));
            // DESC is quoted because it is an SQL keyword and would otherwise break the column
            // name.
            row.put("\"DESC\"", desc.getProperty("desc"));
            row.put("Version", desc.getProperty("version"));
            row.put("versioncode", desc.getProperty("versioncode"));
            row.put("type", "3");
            row.put("install_time", System.currentTimeMillis());
            row.put("PATH", path);
            ThemeDbHelper db = new ThemeDbHelper(context);
            // On a constraint conflict, replace swaps out the existing row instead of failing, so
            // a theme can be installed again.
            db.getWritableDatabase().replace("Theme", null, row);
            db.close();
            ThemeDownloadBroadcaster.sendFinished(context, id);
        } catch (Exception e) {
            e.printStackTrace();
            ThemeDownloadBroadcaster.sendFailed(context, id);
        }
    }

    public String getIconName() {
        return null;
    }
}
