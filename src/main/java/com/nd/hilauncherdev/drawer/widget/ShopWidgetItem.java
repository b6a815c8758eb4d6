/*
 * Extends a drawer widget entry with shop data: download and preview URLs, description, author,
 * launcher type, selection and download state, and an optional list of contained widgets. The
 * version code is kept in its own field through overridden accessors. Two static checks classify
 * launcher-type items by whether they are downloaded.
 */
package com.nd.hilauncherdev.drawer.widget;

import com.nd.hilauncherdev.widget.shop.data.WidgetShopItemType;

import java.util.ArrayList;

/**
 * 部件商城列表的项目数据
 */
public class ShopWidgetItem extends DrawerWidgetInfo {

    private String downloadUrl;
    private String previewUrl;
    private String description;
    private String author;
    private int launcherType;
    /**
     * Backs the overridden version accessors, so the base class's version field is never used for
     * shop items.
     */
    private int versionCode2;
    private ArrayList items; // 包含的部件列表

    private boolean enabled = false; // 是否可用
    private boolean downloaded = false;

    private boolean selected = false; // 是否选中


    /**
     * Both checks need a non-null item whose launcher type equals the value of
     * WidgetShopItemType.LAUNCHER_TYPE; they differ only in the downloaded flag.
     */
    public static boolean isDownloadedLauncherItem(ShopWidgetItem item) {
        return item != null && item.getLauncherType() == WidgetShopItemType.getValue(WidgetShopItemType.LAUNCHER_TYPE) && item.isDownloaded();
    }

    public static boolean isUndownloadedLauncherItem(ShopWidgetItem item) {
        return item != null && item.getLauncherType() == WidgetShopItemType.getValue(WidgetShopItemType.LAUNCHER_TYPE) && !item.isDownloaded();
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * Redirects the base setter, so values set here are read back only through this class's
     * getVersionCode.
     */
    @Override
    public void setVersionCodeValue(int versionCode2) {
        this.versionCode2 = versionCode2;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLauncherType(int launcherType) {
        this.launcherType = launcherType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    @Override
    public int getVersionCode() {
        return versionCode2;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public ArrayList getItems() {
        return items;
    }

    public int getLauncherType() {
        return launcherType;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isSelected() {
        return selected;
    }

}
