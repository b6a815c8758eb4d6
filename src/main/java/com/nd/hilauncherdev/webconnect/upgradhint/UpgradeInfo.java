package com.nd.hilauncherdev.webconnect.upgradhint;

/**
 * The newest version of a package that the update server knows.
 */
public class UpgradeInfo {

    public String packageName;
    /** The version code, as the server writes it. */
    public String versionCode;
    public String versionName;
    public String downloadUrl;
}
