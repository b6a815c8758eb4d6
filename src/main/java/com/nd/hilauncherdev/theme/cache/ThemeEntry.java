package com.nd.hilauncherdev.theme.cache;

/**
 * One row of the Theme table (and, for finger effects, the KeyConfig text of the theme).
 */
public class ThemeEntry {
    public String id;
    public String idFlag;
    public String name;
    public String enName;
    public String desc;
    public String enDesc;
    public String version;
    public int versionCode;
    public int type;
    public long installTime;
    /** Directory of the theme's files. */
    public String path;
    public String sceneId;
    /** A KeyConfig value of the theme, e.g. its finger effect name. */
    public String text;
}
