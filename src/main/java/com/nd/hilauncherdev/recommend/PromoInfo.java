package com.nd.hilauncherdev.recommend;

/**
 * Holder for one promotion entry. Its fields are set directly.
 */
class PromoInfo {

    String name;
    String iconPath;
    String packageName;
    String url;

}
