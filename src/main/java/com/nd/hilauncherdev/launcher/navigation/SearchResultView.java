package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * A search tab's page: a header line (what is searched, how many results) over the result list.
 */
public class SearchResultView extends LinearLayout {

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView header() {
        return (TextView) findViewById(R.id.search_result_header);
    }

    public void setText(CharSequence text) {
        header().setText(text);
    }

    public void setTextColor(int color) {
        header().setTextColor(color);
    }

    public void showHeader() {
        header().setVisibility(View.VISIBLE);
    }

    public void hideHeader() {
        header().setVisibility(View.GONE);
    }

    /** The header shows while the search runs. */
    public void showLoading() {
        showHeader();
    }

    /** The grouped tab's list. */
    public ExpandableListView getListView() {
        return (ExpandableListView) findViewById(R.id.search_result_list);
    }
}
