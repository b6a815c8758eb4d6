/*
 * UI step after cleaning: it disables the 1x1 widget, calls prepareScan, shows the circle and
 * starts its rotation; Widget1x1AnimationListener re-enables the widget when the rotation ends.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class Widget1x1ScanRunnable implements Runnable {

    final Widget1x1ClickRunnable owner;

    Widget1x1ScanRunnable(Widget1x1ClickRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 设置不可以开始
        owner.owner.widget.setEnabled(false);
        owner.owner.widget.prepareScan();
        owner.owner.widget.circleView.setVisibility(View.VISIBLE);
        owner.owner.widget.circleView
                .startAnimation(owner.owner.widget.rotateAnimation);
    }

}
