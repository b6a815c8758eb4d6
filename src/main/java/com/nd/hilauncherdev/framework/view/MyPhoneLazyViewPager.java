package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hilauncherdev.myphone.nettraffic.view.base.NetTrafficTabBaseView;

/**
 * The pager of the phone tool screens (network assistant); it pages as ViewPager, and a page
 * loads its data when it is first shown.
 */
public class MyPhoneLazyViewPager extends ViewPager {

    public MyPhoneLazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void pageSettled() {
        super.pageSettled();
        Object page = getChildAt(getCurrentScreen());
        if (page instanceof NetTrafficTabBaseView && !((NetTrafficTabBaseView) page).isDataLoaded()) {
            ((NetTrafficTabBaseView) page).initData();
        }
    }
}
