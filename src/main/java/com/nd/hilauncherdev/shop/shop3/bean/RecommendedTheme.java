/*
 * Holds one recommended theme as eight string fields with plain getters and setters. It does no
 * parsing or checking, so any field stays null until its setter runs. Being Serializable, it can
 * be passed whole between components.
 */
package com.nd.hilauncherdev.shop.shop3.bean;

import java.io.Serializable;

/**
 * One theme of the store's editor recommendations of a day.
 */
public class RecommendedTheme implements Serializable {

    private String id;
    private String name;
    private String downloadUrl;
    /**
     * The two poster URLs, largePostersUrl and postersUrl, are kept apart, and neither falls back
     * to the other when it is null.
     */
    private String largePostersUrl;
    private String postersUrl;
    private String resStatus;
    /**
     * Price, status and update time are strings as given, so callers compare or parse them
     * themselves.
     */
    private String coinPrice;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLargePostersUrl() {
        return largePostersUrl;
    }

    public void setLargePostersUrl(String largePostersUrl) {
        this.largePostersUrl = largePostersUrl;
    }

    public String getPostersUrl() {
        return postersUrl;
    }

    public void setPostersUrl(String postersUrl) {
        this.postersUrl = postersUrl;
    }

    public String getResStatus() {
        return resStatus;
    }

    public void setResStatus(String resStatus) {
        this.resStatus = resStatus;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(String coinPrice) {
        this.coinPrice = coinPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
