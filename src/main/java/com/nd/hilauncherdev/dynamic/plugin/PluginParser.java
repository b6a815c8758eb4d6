package com.nd.hilauncherdev.dynamic.plugin;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Tells a launcher plugin APK from an ordinary app: a plugin carries its description in
 * assets/plugin.xml.
 */
public class PluginParser {

    /**
     * The plugin description entry of the APK, or null when it is no plugin or can't be read.
     */
    public static ZipEntry parse(String apkPath) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(apkPath);
            return zip.getEntry("assets/plugin.xml");
        } catch (Exception e) {
            return null;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
