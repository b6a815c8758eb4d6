/*
 * Loads the 1x1 widget's theme images on whatever thread runs it, then hands them to
 * Widget1x1ApplyThemeRunnable through the widget handler. If the current theme's drawable loader
 * returns no drawable, the loader's fallback icon is used and customTheme is cleared; otherwise
 * customTheme is set.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.theme.ThemeResourceManager;

class Widget1x1ThemeLoader implements Runnable {

    final CleanerWidget1x1 widget;


    Widget1x1ThemeLoader(CleanerWidget1x1 widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        Drawable cleanDrawable = ThemeResourceManager.getInstance().getCurrentTheme().getDrawableLoader().getDrawable("", false);
        if (cleanDrawable == null) {
            cleanDrawable = ThemeResourceManager.getInstance().getCurrentTheme().getDrawableLoader().getFallbackIcon("");
            widget.customTheme = false;
        } else {
            widget.customTheme = true;
        }
        Drawable circleDrawable = ThemeResourceManager.getInstance().getDrawable("widget_cleaner1x1_clean_circle");
        Drawable sectorDrawable = ThemeResourceManager.getInstance().getDrawable("widget_cleaner1x1_sector");
        // customTheme is written on this loading thread before the apply step is posted.
        widget.handler.post(new Widget1x1ApplyThemeRunnable(this, cleanDrawable, circleDrawable, sectorDrawable));
    }

}
