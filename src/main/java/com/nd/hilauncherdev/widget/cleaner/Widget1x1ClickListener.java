/*
 * Click handler for the 1x1 widget: it logs the tap and starts a new thread running
 * Widget1x1ClickRunnable, so the cleaning work stays off the thread that delivers the click; every
 * click starts its own thread.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;

class Widget1x1ClickListener implements android.view.View.OnClickListener {

    final CleanerWidget1x1 widget;


    Widget1x1ClickListener(CleanerWidget1x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent(widget.mContext, 14010001, "");//日志记录：点击清理控件

        new Thread(new Widget1x1ClickRunnable(this)).start();
    }

}
