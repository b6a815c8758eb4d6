package com.nd.hilauncherdev.recommend;

/**
 * One row of the RecommendApp table: an app a theme or the launcher recommends.
 */
public class RecommendAppRecord {

    public String packageName;
    public String title;
    public String mainActivity;
    public String description;
    public String downloadUrl;
    public int fromWho;
    public String iconPath;
    public byte[] iconData;
    public int type;
    /** Size of the APK, as shown ("3.2M"). */
    public String apkSize;
    /** Whether the app was the latest one added. */
    public boolean lastAdded;
    public String themeId;
    public String additionInfo;

    public RecommendAppRecord(String packageName, int type) {
        this.packageName = packageName;
        this.type = type;
    }
}
