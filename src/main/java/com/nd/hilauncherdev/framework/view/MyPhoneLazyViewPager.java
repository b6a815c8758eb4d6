package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the phone tool screens (network assistant); it pages as ViewPager. Its pages load
 * their own data when they need it.
 */
public class MyPhoneLazyViewPager extends ViewPager {

    public MyPhoneLazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
