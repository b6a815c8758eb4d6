package com.nd.hilauncherdev.widget.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Hot words laid out side by side instead of scrolling; taps and long presses are left to the
 * host.
 */
public class HotwordFlatView extends LinearLayout {

    final ItemClickCallback itemClickCallback = new HotwordClickListener(this);

    public HotwordFlatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new HotwordLongClickListener(this));
    }
}
