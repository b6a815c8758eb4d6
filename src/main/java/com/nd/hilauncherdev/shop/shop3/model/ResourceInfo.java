package com.nd.hilauncherdev.shop.shop3.model;

public class ResourceInfo {

    public String title;
    public String subtitle;
    public String iconUrl;
    public String description;
    public String previewUrl;
    public String detailUrl;

}
