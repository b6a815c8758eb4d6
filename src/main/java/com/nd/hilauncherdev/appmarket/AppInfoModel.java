/*
 * Holds three strings with plain getters and setters and no checks; each stays null until set.
 */
package com.nd.hilauncherdev.appmarket;

/**
 * An app offered for download: its package, download address and detail page.
 */
public class AppInfoModel {

    private String identifier;

    /**
     * Where the app's package is fetched from, kept apart from detailUrl, its page.
     */
    private String downloadUrl;

    private String detailUrl;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
