/*
 * Copies the marquee's highlight paint color into the first link span and invalidates the view so
 * the span is redrawn in that color; spans must not be empty.
 */
package com.nd.hilauncherdev.widget.baidu;

class ColorUpdateTask implements Runnable {

    private final LinkSpan[] spans;
    final MarqueeView marquee;

    ColorUpdateTask(MarqueeView marquee, LinkSpan[] spans) {
        this.marquee = marquee;
        this.spans = spans;
    }

    @Override
    public void run() {
        spans[0].setColor(marquee.highlightPaint.getColor());
        marquee.invalidate();
    }
}
