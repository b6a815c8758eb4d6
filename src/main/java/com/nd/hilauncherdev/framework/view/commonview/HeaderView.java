package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * Title bar of the tool screens: a Back word and the title on the left (the "content", whose
 * click usually closes the screen) and one action button on the right (the "search" button,
 * hidden until a caller shows it).
 */
public class HeaderView extends LinearLayout {

    private TextView backView;
    private TextView titleView;
    private ImageView searchView;

    public HeaderView(Context context) {
        super(context);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int pad = dip(12);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dip(48));
        setBackgroundColor(getResources().getColor(R.color.framework_header_bg));
        int textColor = getResources().getColor(R.color.framework_bar_text);

        backView = new TextView(context);
        backView.setText(R.string.framework_back);
        backView.setTextColor(textColor);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(pad, pad, pad, pad);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        searchView = new ImageView(context);
        searchView.setImageResource(android.R.drawable.ic_menu_search);
        searchView.setPadding(pad, 0, pad, 0);
        searchView.setVisibility(View.GONE);
        addView(searchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private int dip(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Click on the Back word or the title. */
    public void setContentClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
        titleView.setOnClickListener(listener);
    }

    public void setSearchIcon(int resId) {
        searchView.setImageResource(resId);
    }

    public void setSearchVisibility(int visibility) {
        searchView.setVisibility(visibility);
    }

    public void setSearchClickListener(View.OnClickListener listener) {
        searchView.setOnClickListener(listener);
    }

    /** An icon before the Back word; null shows the word alone. */
    void setBackIcon(Drawable icon) {
        backView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
