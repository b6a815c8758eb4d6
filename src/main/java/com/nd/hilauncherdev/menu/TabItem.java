/*
 * Per-tab state for TopMenuNewFlagPagerTab: the label, its icons, and the text position, center
 * and width filled in during measuring.
 */
package com.nd.hilauncherdev.menu;

import android.graphics.drawable.Drawable;

class TabItem {
    String text;
    Drawable icon;
    float x;
    float y;
    float centerX;
    float textWidth;
    Drawable selectedIcon;
    final TopMenuNewFlagPagerTab owner;

    TabItem(TopMenuNewFlagPagerTab owner) {
        this.owner = owner;
    }
}
