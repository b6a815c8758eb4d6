package com.nd.hilauncherdev.widget.shop.model;

/**
 * The kind of a plugin: a phone tool plugin is kept in DataPaths.PLUGIN_DIR.
 */
public enum PluginType {
    MYPHONE_TYPE
}
