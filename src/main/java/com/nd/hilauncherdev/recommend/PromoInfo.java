/*
 * Plain holder for a package name, description, size text and title.
 */
package com.nd.hilauncherdev.recommend;

class PromoInfo {

    String packageName;
    String description;
    String apkSize;
    String title;

}
