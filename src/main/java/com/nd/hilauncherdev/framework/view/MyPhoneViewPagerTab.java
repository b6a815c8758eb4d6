package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the phone tool screens (network assistant); it draws as ViewPagerTab.
 */
public class MyPhoneViewPagerTab extends ViewPagerTab {

    public MyPhoneViewPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
