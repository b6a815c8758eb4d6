package com.nd.hilauncherdev.theme.cache;

/**
 * An installed theme: its id and the directory that holds its files (ending with "/").
 */
public class ThemeItem {
    public String id;
    public String path;
}
