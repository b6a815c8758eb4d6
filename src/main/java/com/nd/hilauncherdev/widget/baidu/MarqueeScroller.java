/*
 * Handler that drives marquee scrolling for a weakly referenced MarqueeView. updateMetrics derives
 * the scroll bounds from the view's inner width and the width of the first line of its text
 * layout. scheduleNext posts either a 33 ms step (message 2), which advances scrollOffset and
 * invalidates the view, or, once scrollOffset exceeds scrollWidth, a 1200 ms pause (message 3).
 * That pause resets the offset and runs the next queued ViewCallback.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;

class MarqueeScroller extends Handler {

    private byte state = 0;
    private float step;
    float scrollWidth;
    private float resetPoint;
    float loopWidth;
    float scrollOffset;
    private float textWidth;
    private float viewWidth;
    /**
     * Held weakly so queued messages do not keep the view reachable; each use checks for null.
     */
    private final WeakReference viewRef;

    MarqueeScroller(MarqueeView view, float velocity) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        // Spreads density-scaled velocity over 33 ms frames: velocity 30 at density 2.0 gives
        // about 1.82 pixels per step.
        this.step = velocity * metrics.density / 33.0f;
        this.viewRef = new WeakReference(view);
    }

    void updateMetrics() {
        MarqueeView view = (MarqueeView) viewRef.get();
        // Does nothing until the view has a text layout, so the earlier bounds stay in place.
        if (view != null && view.textLayout != null) {
            // The offset is zeroed first, so the formulas below all add 0. With inner width 300
            // and text width 500: resetPoint is 200, scrollWidth 500, textWidth 500, viewWidth 550
            // and loopWidth 1200.
            this.scrollOffset = 0.0f;
            float width = (float) (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
            float textWidth = view.textLayout.getLineWidth(0);
            this.resetPoint = ((textWidth - width) + this.scrollOffset);
            this.scrollWidth = this.resetPoint + width;
            this.textWidth = textWidth + this.scrollOffset;
            this.viewWidth = textWidth + (width / 6.0f);
            this.loopWidth = (this.resetPoint + textWidth) + textWidth;
        }
    }

    void scheduleNext() {
        if (this.scrollOffset > this.scrollWidth) {
            sendEmptyMessageDelayed(3, 1200);
        } else {
            sendEmptyMessageDelayed(2, 33);
        }
    }

    float getTextWidth() {
        return this.textWidth;
    }

    boolean isPastReset() {
        return this.scrollOffset > this.resetPoint;
    }

    @Override
    public void handleMessage(Message message) {
        MarqueeView view = (MarqueeView) this.viewRef.get();
        switch (message.what) {
            case 1:
                this.state = (byte) 2;
                return;
            case 2:
                this.scrollOffset += this.step;
                // Drops any other pending step so at most one advance is queued; the next step
                // comes from scheduleNext.
                removeMessages(2);
                if (view != null) {
                    view.invalidate();
                    return;
                }
                return;
            case 3:
                this.scrollOffset = 0.0f;
                if (view != null) {
                    // Runs the next queued callback if there is one; otherwise the view is simply
                    // redrawn from offset 0.
                    ViewCallback cb = (ViewCallback) view.getCallbackQueue().poll();
                    if (cb != null) {
                        cb.onNextItem(view);
                        return;
                    }
                    view.invalidate();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
