package com.nd.hilauncherdev.drawer.view.searchbox.model;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * One search result. Types: 1 a contact (subtitle is the number, thumbnail key the photo id),
 * 3 an installed app, 4 a web search, 5 an app from the app server (identifier is its package,
 * url its download).
 */
public class SearchItem {

    public int type;

    public Bitmap icon;

    private final String title;

    private final String subtitle;

    private final String intentUri;

    private String thumbnailKey;

    /** Package of an app, download URL of a server app. */
    public String identifier;

    public String url;

    private AppLocation appLocation;

    /** The server app's download state, for the row's button. */
    public DownloadController downloadController;

    public SearchItem(int type, String title, String subtitle, String intentUri) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.intentUri = intentUri;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumbnailKey() {
        return thumbnailKey;
    }

    public void setThumbnailKey(String key) {
        thumbnailKey = key;
    }

    /** The key that the opening statistics count under. */
    public String getStatKey() {
        return type + ":" + (identifier != null ? identifier : title);
    }

    public String getIntentUri() {
        return intentUri;
    }

    /** The intent that opens the result, or null. */
    public Intent getIntent() {
        try {
            return intentUri == null ? null : Intent.parseUri(intentUri, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public AppLocation getAppLocation() {
        return appLocation;
    }

    public void setAppLocation(AppLocation location) {
        appLocation = location;
    }
}
