package com.nd.hilauncherdev.dynamic.model;

import android.content.ComponentName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A widget plugin as its description (plugin.xml) gives it: id, component, version and its
 * widget sizes by size key.
 */
public class DynamicWidgetClient {

    private final int id;
    private final ComponentName component;
    private final int versionCode;
    private final Map<String, DynamicWidgetView> widgetViews = new LinkedHashMap<String, DynamicWidgetView>();

    public DynamicWidgetClient(int id, ComponentName component, int versionCode) {
        this.id = id;
        this.component = component;
        this.versionCode = versionCode;
    }

    public int getId() {
        return id;
    }

    public ComponentName getComponent() {
        return component;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Map<String, DynamicWidgetView> getWidgetViews() {
        return widgetViews;
    }
}
