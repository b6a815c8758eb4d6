package com.nd.hilauncherdev.dynamic.plugin;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs a downloaded plugin file: copies it from the widget folder into the plugin folder,
 * where the dynamic widget loader lists it.
 */
public class PluginInstaller {

    /** Called once the install is done, with its result. */
    public interface InstallListener {
        void onInstalled(String fileName, boolean success);
    }

    /**
     * @param sourceId the plugin's id in the shop, or -1
     * @param sourceType WidgetSourceType of the plugin
     * @param fileName the plugin file, in the widget folder
     */
    public static boolean install(Context context, int sourceId, int sourceType, String packageName,
                                  String fileName, InstallListener listener) {
        boolean ok = copy(new File(DataPaths.widgetJarDir + fileName), new File(DataPaths.PLUGIN_DIR + fileName));
        if (listener != null) {
            listener.onInstalled(fileName, ok);
        }
        return ok;
    }

    private static boolean copy(File from, File to) {
        if (!from.isFile()) {
            return false;
        }
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
