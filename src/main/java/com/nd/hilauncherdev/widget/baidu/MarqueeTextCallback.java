package com.nd.hilauncherdev.widget.baidu;

import android.view.View;

/**
 * Shows a loaded page of words once the line on screen has scrolled to its end.
 */
class MarqueeTextCallback implements ViewCallback {

    final MarqueeHelper helper;

    private final CharSequence text;

    MarqueeTextCallback(MarqueeHelper helper, CharSequence text) {
        this.helper = helper;
        this.text = text;
    }

    @Override
    public void onNextItem(View view) {
        helper.marqueeView.setMarqueeText(text);
    }
}
