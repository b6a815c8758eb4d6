package com.nd.hilauncherdev.myphone.nettraffic.view.base;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.nettraffic.util.FlowDataUtils;

/**
 * A page of the network tool: a column of rows (a name and its megabytes) that the page fills from
 * the traffic log; the activity hands on its lifecycle.
 */
public class NetTrafficTabBaseView extends LinearLayout {

    protected boolean dataLoaded;

    public NetTrafficTabBaseView(Context context) {
        this(context, null);
    }

    public NetTrafficTabBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /** Fills the page. */
    public void initData() {
        dataLoaded = true;
    }

    /** Adds a row "name  value"; a null value shows the name alone. */
    protected TextView addRow(CharSequence name, String value, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        row.setPadding(16, 12, 16, 12);
        row.setText(value == null ? name : name + "  " + value);
        row.setOnClickListener(listener);
        addView(row);
        return row;
    }

    protected static String mb(long bytes) {
        return FlowDataUtils.formatToMB(bytes) + "MB";
    }

    public void onActivityResume() {
        if (dataLoaded) {
            removeAllViews();
            initData();
        }
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
    }

    public void onActivityNewIntent(Intent intent) {
    }
}
