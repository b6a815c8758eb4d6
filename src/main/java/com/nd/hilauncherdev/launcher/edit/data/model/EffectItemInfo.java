package com.nd.hilauncherdev.launcher.edit.data.model;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

/**
 * A touch effect of the effect page: the particle picture of a theme. A null theme id stands for
 * no effect.
 */
public class EffectItemInfo implements SlidingItem {

    private final String themeId;

    public final String name;

    public EffectItemInfo(String themeId, String name) {
        this.themeId = themeId;
        this.name = name;
    }

    public String getThemeId() {
        return themeId;
    }
}
