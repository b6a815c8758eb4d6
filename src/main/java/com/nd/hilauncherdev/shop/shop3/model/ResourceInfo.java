/*
 * Plain mutable record of public String fields for a store resource; nothing is validated and
 * every field starts null.
 */
package com.nd.hilauncherdev.shop.shop3.model;

public class ResourceInfo {

    public String title;
    public String subtitle;
    public String iconUrl;
    public String description;
    public String previewUrl;
    public String detailUrl;

    // a theme category of the store
    public String id;
    public String pid;
    public String type;
    public String name;
    public String objNum;
    public String coverUrl;

}
