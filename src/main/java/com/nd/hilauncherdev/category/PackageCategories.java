package com.nd.hilauncherdev.category;

import java.util.Map;

/**
 * The built-in package to category table that the simple classifier uses when the app list is
 * short.
 */
public class PackageCategories {
    public static final Map map = new PackageCategoryMap();
}
