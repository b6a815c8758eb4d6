package com.nd.hilauncherdev.shop.shop3.data;

/** A theme in the local theme list: its id, name and folder. */
public class ThemeItem {
    public String id;
    public String name;
    public String path;
}
