package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.framework.view.ViewPager;
import com.nd.hilauncherdev.framework.view.ViewPagerTab;

/**
 * Frame of the tabbed tool screens: a HeaderView (Back and title), a ViewPagerTab and a ViewPager
 * holding one page per tab, the two kept in step.
 */
public class MyphoneTabContainer extends LinearLayout {

    private final HeaderView header;
    private final ViewPagerTab tab;
    private final ViewPager pager;

    public MyphoneTabContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        header = new HeaderView(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tab = new ViewPagerTab(context);
        addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tab.setViewPager(pager);
        pager.setTab(tab);
    }

    /**
     * Sets the header (icon before the Back word, null for none, and title) and one page per view,
     * titled by titles.
     */
    public void initTabs(Drawable icon, String title, View[] views, String[] titles) {
        header.setBackIcon(icon);
        header.setTitle(title);
        pager.removeAllViews();
        for (View view : views) {
            pager.addView(view);
        }
        tab.setTitles(titles);
    }

    public void setInitTab(int index) {
        pager.setCurrentPage(index);
        tab.setCurrentTab(index);
    }

    /** Click on the header's Back word or title. */
    public void setIconClickListener(View.OnClickListener listener) {
        header.setContentClickListener(listener);
    }

    public ViewPager getViewPager() {
        return pager;
    }
}
