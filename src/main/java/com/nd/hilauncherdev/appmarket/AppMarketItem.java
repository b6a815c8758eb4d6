package com.nd.hilauncherdev.appmarket;

import java.io.Serializable;

/**
 * An app of the market that a theme recommends: its soft id, name, identifier (package), where
 * its APK is saved and where it is fetched, and its state (3 downloaded, 5 installed,
 * 6 neither).
 */
public class AppMarketItem implements Serializable {

    private int id;
    private String name;
    private String identifier;
    private String packageName;
    private String apkPath;
    private String downloadUrl;
    private String iconUrl;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The saved APK: the market's download folder and the name the theme downloader gives it. */
    public String getApkPath() {
        return apkPath != null ? apkPath : AppMarketConstants.DOWNLOAD_DIR + id + "-v91activity.apk";
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
