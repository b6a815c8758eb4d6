/*
 * Holds one purchase record as seven strings with plain getters and setters. Nothing is parsed or
 * checked, so each field is null until set, and price and payTime keep whatever text they were
 * given. Being Serializable, it can be passed whole in a Bundle or Intent extra.
 */
package com.nd.hilauncherdev.shop.shop3.bean;

import java.io.Serializable;

/**
 * One order of the signed-in user's purchased themes.
 */
public class PurchasedItem implements Serializable {

    private String downloadUrl;
    private String payTime;
    /**
     * Kept as text, so a caller that needs a number must parse it itself and handle null or
     * non-numeric values.
     */
    private String price;
    private String previewUrl;
    private String resId;
    private String resName;
    private String resType;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

}
