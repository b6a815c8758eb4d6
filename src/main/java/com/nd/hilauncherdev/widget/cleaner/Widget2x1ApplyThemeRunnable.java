/*
 * Applies drawables loaded by Widget2x1ThemeLoader to the 2x1 widget on the widget's handler. It
 * sets a new background and icon and a fresh pressed/normal state list for the more button,
 * recycling each predecessor, and then asks for a layout and redraw.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

class Widget2x1ApplyThemeRunnable implements Runnable {

    final Widget2x1ThemeLoader owner;
    private final Drawable backgroundDrawable;
    private final Drawable iconDrawable;
    private final Drawable normalDrawable;
    private final Drawable pressedDrawable;


    Widget2x1ApplyThemeRunnable(Widget2x1ThemeLoader owner, Drawable backgroundDrawable, Drawable iconDrawable,
                                Drawable normalDrawable, Drawable pressedDrawable) {
        this.owner = owner;
        this.backgroundDrawable = backgroundDrawable;
        this.iconDrawable = iconDrawable;
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
    }

    @Override
    public void run() {
        BitmapUtils.recycle(owner.widget.backgroundView.getBackground());
        owner.widget.backgroundView.setBackgroundDrawable(backgroundDrawable);
        BitmapUtils.recycle(owner.widget.iconView.getDrawable());
        owner.widget.iconView.setImageDrawable(iconDrawable);

        owner.widget.moreDrawable = new StateListDrawable();
        // The minus sign negates the state, so the normal entry requires not-pressed and the
        // pressed entry requires pressed; a pressed button fails the first entry and takes the
        // second.
        owner.widget.moreDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        owner.widget.moreDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // moreDrawable already points to the new list, so the drawable recycled here is the one
        // left on the button from before.
        BitmapUtils.recycle(owner.widget.moreButton.getDrawable());
        owner.widget.moreButton.setImageDrawable(owner.widget.moreDrawable);

        owner.widget.requestLayout();
        owner.widget.invalidate();
    }

}
