package com.nd.hilauncherdev.drawer.view.searchbox.model;

/**
 * One hot word of the search box: the text shown, what a tap opens and how.
 * Types: "4" a fixed word shown on every page, "5" an app to download (identifier is its
 * package), "7" a component "class:tab", "8" an intent URI, anything else a web URL.
 */
public class HotWord {

    public String title;

    public String url;

    public String type;

    /** The package of an app word (type "5"), else empty. */
    public String identifier = "";

    /** Colour of the word; 0 keeps the colour of the bar. */
    public int textColor;

    public HotWord(String title, String url, String type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }
}
