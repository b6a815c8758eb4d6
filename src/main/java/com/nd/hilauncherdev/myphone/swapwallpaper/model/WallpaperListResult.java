package com.nd.hilauncherdev.myphone.swapwallpaper.model;

import java.util.List;

/**
 * The server's answer to a wallpaper list request: errorCode 0 and the wallpapers.
 */
public class WallpaperListResult {

    private int errorCode;

    private List wallpapers;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List getWallpapers() {
        return wallpapers;
    }

    public void setWallpapers(List wallpapers) {
        this.wallpapers = wallpapers;
    }
}
