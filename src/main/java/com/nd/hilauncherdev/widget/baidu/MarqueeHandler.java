/*
 * On any message, if the marquee is untouched or touches are ignored, runs the next queued
 * ViewCallback on the target view; an empty queue does nothing.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.os.Handler;
import android.os.Message;

class MarqueeHandler extends Handler {

    final MarqueeView marquee;

    MarqueeHandler(MarqueeView view) {
        this.marquee = view;
    }

    @Override
    public void handleMessage(Message message) {
        if (!marquee.isTouched() || marquee.ignoreTouch) {
            //非触摸
            ViewCallback cb = (ViewCallback) marquee.getCallbackQueue().poll();
            if (cb != null) {
                cb.onNextItem(marquee.targetView);
            }
        }
    }
}
