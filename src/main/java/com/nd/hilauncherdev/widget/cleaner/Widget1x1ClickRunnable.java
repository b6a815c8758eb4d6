/*
 * Worker step: runs the widget's clean manager to completion on this thread, then posts
 * Widget1x1ScanRunnable to the widget handler, so the spin starts only after cleaning returns.
 */
package com.nd.hilauncherdev.widget.cleaner;

class Widget1x1ClickRunnable implements Runnable {

    final Widget1x1ClickListener owner;

    Widget1x1ClickRunnable(Widget1x1ClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 开始收集垃圾
        owner.widget.cleanManager.run();
        owner.widget.handler.post(new Widget1x1ScanRunnable(this));
    }

}
