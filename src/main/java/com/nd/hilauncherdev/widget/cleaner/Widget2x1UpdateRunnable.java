/*
 * Refreshes the 2x1 widget's resting display from its current percentage. It picks a level icon by
 * band, sets the indicator and progress images, hides the indicator, and writes the percent text
 * and the progress clip. The caller supplies all drawables ready-made.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ColorUtil;

class Widget2x1UpdateRunnable implements Runnable {

    final CleanerWidget2x1 widget;

    private final Drawable lowDrawable;
    private final Drawable midDrawable;
    private final Drawable highDrawable;
    private final Drawable indicatorDrawable;
    private final Drawable progressDrawable;

    Widget2x1UpdateRunnable(CleanerWidget2x1 widget, Drawable lowDrawable, Drawable midDrawable,
                            Drawable highDrawable, Drawable indicatorDrawable, Drawable progressDrawable) {
        this.widget = widget;
        this.lowDrawable = lowDrawable;
        this.midDrawable = midDrawable;
        this.highDrawable = highDrawable;
        this.indicatorDrawable = indicatorDrawable;
        this.progressDrawable = progressDrawable;
    }

    @Override
    public void run() {
        int percent = widget.getPercent();
        // Bands: below 50 uses the low icon, 50 to 74 the mid icon, and 75 or more the high icon;
        // for example, 49 is low, 50 is mid and 75 is high.
        if (percent < 50) {
            widget.levelIconView.setImageDrawable(lowDrawable);
            widget.percentText.setTextColor(ColorUtil.parseColor(""));
        } else if (percent >= 50 && percent < 75) {
            widget.levelIconView.setImageDrawable(midDrawable);
            widget.percentText.setTextColor(ColorUtil.parseColor(""));
        } else {
            widget.levelIconView.setImageDrawable(highDrawable);
            widget.percentText.setTextColor(ColorUtil.parseColor(""));
        }
        widget.indicatorView.setImageDrawable(indicatorDrawable);
        widget.progressView.setImageDrawable(progressDrawable);
        widget.indicatorView.setVisibility(View.INVISIBLE);
        // getPercent is read again for the text and for the bar, so both show the value current at
        // this point.
        String percentString = String.valueOf(widget.getPercent()) + "%";
        widget.percentText.setText(percentString);

        // setProgress only stores the value; the bar shows it on the view's next draw.
        widget.progressView.setProgress(widget.getPercent());
    }

}
