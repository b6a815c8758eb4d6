package com.nd.hilauncherdev.myphone.swapwallpaper.model;

/**
 * One wallpaper of the swap list: a row of the Wallpaper table or an entry of the server's list.
 */
public class WallpaperInfo {

    public int id;

    public String typeId;

    /** 1 once it has been shown. */
    public int isUsed;

    public String url;

    public CharSequence description;

    /** The downloaded picture, once cached. */
    public String path;
}
