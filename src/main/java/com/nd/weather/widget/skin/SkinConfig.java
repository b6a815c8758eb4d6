package com.nd.weather.widget.skin;

/**
 * A weather widget skin: its folder (null for the built-in look) and its colours.
 */
public class SkinConfig {

    public final String path;
    public int backgroundColor = 0xCC263238;
    public int textColor = 0xFFFFFFFF;

    public SkinConfig(String path) {
        this.path = path;
    }
}
