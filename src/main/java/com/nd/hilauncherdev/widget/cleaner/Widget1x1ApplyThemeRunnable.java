/*
 * Applies drawables loaded by Widget1x1ThemeLoader to the 1x1 widget; it is posted to the widget's
 * handler so the view changes run there and not on the loading thread. It refreshes settings and
 * display, swaps the clean, circle and sector images, reloads the settings config, and asks for a
 * new layout and redraw.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.settings.SettingsPreferences;

class Widget1x1ApplyThemeRunnable implements Runnable {

    final Widget1x1ThemeLoader owner;
    private final Drawable cleanDrawable;
    private final Drawable circleDrawable;
    private final Drawable sectorDrawable;


    Widget1x1ApplyThemeRunnable(Widget1x1ThemeLoader owner, Drawable cleanDrawable, Drawable circleDrawable,
                                Drawable sectorDrawable) {
        this.owner = owner;
        this.cleanDrawable = cleanDrawable;
        this.circleDrawable = circleDrawable;
        this.sectorDrawable = sectorDrawable;
    }

    @Override
    public void run() {
        owner.widget.refreshSettings();
        owner.widget.refreshDisplay();

        // Each old drawable is recycled right before its replacement is set, all within this
        // single run.
        BitmapUtils.recycle(owner.widget.cleanView.getDrawable());
        owner.widget.cleanView.setImageDrawable(cleanDrawable);

        BitmapUtils.recycle(owner.widget.circleView.getDrawable());
        owner.widget.circleView.setImageDrawable(circleDrawable);

        BitmapUtils.recycle(owner.widget.sectorView.getDrawable());
        owner.widget.sectorView.setImageDrawable(sectorDrawable);

        SettingsPreferences.getInstance2().refreshConfig();

        owner.widget.requestLayout();
        owner.widget.invalidate();
    }

}
