/*
 * Loads the 2x1 widget's background, icon and more-button images from the theme manager and calls
 * prepareView on this same thread. It then posts Widget2x1ApplyThemeRunnable to the widget handler
 * to apply them.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.theme.ThemeResourceManager;

class Widget2x1ThemeLoader implements Runnable {

    final CleanerWidget2x1 widget;


    Widget2x1ThemeLoader(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        Drawable backgroundDrawable = ThemeResourceManager.getInstance().getDrawable("widget_cleaner_bg");
        Drawable iconDrawable = ThemeResourceManager.getInstance().getDrawable("widget_cleaner_process_bg");
        Drawable normalDrawable = ThemeResourceManager.getInstance().getDrawable("widget_cleaner_more_normal");
        Drawable pressedDrawable = ThemeResourceManager.getInstance().getDrawable("widget_cleaner_more_pressed");
        // prepareView runs before the apply step is queued, so it has finished by the time the new
        // drawables are set.
        widget.prepareView();
        widget.handler.post(new Widget2x1ApplyThemeRunnable(this, backgroundDrawable, iconDrawable,
                normalDrawable, pressedDrawable));
    }

}
