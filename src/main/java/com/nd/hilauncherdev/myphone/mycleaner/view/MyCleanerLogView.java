package com.nd.hilauncherdev.myphone.mycleaner.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.myphone.mycleaner.core.CleanerUtil;

/**
 * A titled list of clean log lines, each with an icon. A line is kept under its tag: a later
 * line with the same tag replaces it (the scan line of a step becomes its result line).
 */
public class MyCleanerLogView extends LinearLayout {

    private final TextView header;
    private final LinearLayout rows;
    private boolean manual;

    public MyCleanerLogView(Context context) {
        this(context, null);
    }

    public MyCleanerLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        header.setText(title);
    }

    /** Back to the given title with no lines, for a new clean. */
    public void resetTitle(String title) {
        setTitle(title);
        clear();
    }

    public void setHeaderVisibility(int visibility) {
        header.setVisibility(visibility);
    }

    /** A manual list holds what the user has to clean by hand; its title is drawn as a warning. */
    public void setManual(boolean manual) {
        this.manual = manual;
        header.setTextColor(manual ? CleanerUtil.COLOR_WARNING : CleanerUtil.COLOR_NORMAL);
    }

    public boolean isManual() {
        return manual;
    }

    /** Adds the line, or replaces the line with the same tag. text may hold font tags. */
    public void addLog(String tag, int icon, String text) {
        TextView row = (TextView) rows.findViewWithTag(tag);
        if (row == null) {
            row = new TextView(getContext());
            row.setTag(tag);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(ScreenUtils.dipToPx(getContext(), 6));
            rows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        row.setText(Html.fromHtml(text));
    }

    /** Shows the list and brings line index into view. */
    public void showLog(int index) {
        setVisibility(View.VISIBLE);
        View row = rows.getChildAt(index);
        if (row != null) {
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()));
        }
    }

    public void clear() {
        rows.removeAllViews();
    }
}
