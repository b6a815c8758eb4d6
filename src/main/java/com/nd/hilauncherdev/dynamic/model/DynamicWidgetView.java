package com.nd.hilauncherdev.dynamic.model;

/**
 * One size of a plugin widget, as the plugin describes it: its size ("4x2"), the preview picture
 * in the plugin file, and the view class that draws it.
 */
public class DynamicWidgetView {

    private final String type;
    private final String previewName;
    private final String viewClass;

    public DynamicWidgetView(String type, String previewName, String viewClass) {
        this.type = type;
        this.previewName = previewName;
        this.viewClass = viewClass;
    }

    public String getType() {
        return type;
    }

    public String getPreviewName() {
        return previewName;
    }

    public String getViewClass() {
        return viewClass;
    }
}
