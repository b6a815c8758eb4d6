/*
 * Starts the 2x1 spin: it resets the indicator, makes it visible and starts the rotation, whose
 * listener hides the indicator again at the end.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class Widget2x1ShowRunnable implements Runnable {

    final CleanerWidget2x1 widget;

    Widget2x1ShowRunnable(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        widget.resetIndicator();
        widget.indicatorView.setVisibility(View.VISIBLE);
        widget.indicatorView.startAnimation(widget.rotateAnimation);
    }

}
