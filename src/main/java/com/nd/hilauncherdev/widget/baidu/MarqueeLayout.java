/*
 * DynamicLayout for the marquee text that reports a line top of 1 wherever the base layout returns
 * 0.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

class MarqueeLayout extends DynamicLayout {

    final MarqueeView marquee;

    public MarqueeLayout(
            MarqueeView view,
            CharSequence base,
            CharSequence display,
            TextPaint paint,
            int width,
            Layout.Alignment align,
            float spacingMult,
            float spacingAdd,
            boolean includePad,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth) {

        super(base,
                display,
                paint,
                width,
                align,
                spacingMult,
                spacingAdd,
                includePad,
                ellipsize,
                ellipsizedWidth);
        this.marquee = view;
    }

    @Override
    public int getLineTop(int line) {
        // Only an exact 0 is replaced; every other value, including negatives, passes through
        // unchanged.
        int v = super.getLineTop(line);
        if (v == 0) {
            return 1;
        }
        return v;
    }
}
