package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * Frame of the tool screens: a HeaderView (Back, title, one menu button), the screen's own
 * content, and a bottom bar (a FooterView, with a select-all box beside it for list screens).
 * The bottom bar stays hidden until the screen gives it buttons.
 */
public class MyphoneContainer extends LinearLayout {

    private final HeaderView header;
    private final FrameLayout content;
    private final LinearLayout bottom;
    private final CheckBox selectAll;
    private final FooterView footer;

    public MyphoneContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        header = new HeaderView(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        bottom = new LinearLayout(context);
        bottom.setOrientation(HORIZONTAL);
        bottom.setBackgroundColor(getResources().getColor(R.color.framework_footer_bg));
        bottom.setVisibility(View.GONE);
        selectAll = new CheckBox(context);
        selectAll.setText(R.string.framework_select_all);
        selectAll.setTextColor(getResources().getColor(R.color.framework_bar_text));
        selectAll.setVisibility(View.GONE);
        bottom.addView(selectAll, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        footer = new FooterView(context);
        bottom.addView(footer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the title and puts view in the content area. All callers pass 0 as the last argument. */
    public void initView(String title, View view, int flags) {
        header.setTitle(title);
        content.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        header.setTitle(title);
    }

    /** Click on Back or the title. */
    public void setGoBackListener(View.OnClickListener listener) {
        header.setContentClickListener(listener);
    }

    public void setMenuVisibility(int visibility) {
        header.setSearchVisibility(visibility);
    }

    public void setMenuIcon(int resId) {
        header.setSearchIcon(resId);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        header.setSearchClickListener(listener);
    }

    public void setBottomVisibility(int visibility) {
        bottom.setVisibility(visibility);
    }

    /** Shows a bottom bar of icon buttons (see FooterView.setItems). */
    public void setFooterItems(String[] names, int[] icons, View.OnClickListener[] listeners) {
        footer.setItems(names, icons, listeners);
        bottom.setVisibility(View.VISIBLE);
    }

    /** Shows a bottom bar of word buttons, names[i] drawn in textColors[i]. */
    public void setMenuButtons(String[] names, int[] textColors, View.OnClickListener[] listeners) {
        footer.setItems(names, null, listeners);
        for (int i = 0; i < textColors.length && i < footer.getChildCount(); i++) {
            ((TextView) footer.getChildAt(i)).setTextColor(textColors[i]);
        }
        bottom.setVisibility(View.VISIBLE);
    }

    /**
     * Icon buttons with a select-all box before them; a tap on the box goes to selectListener, which
     * reads the box's new state from the CheckBox it is handed. Shown by showBottomButtons.
     */
    public void setBottomButtons(String[] names, int[] icons, View.OnClickListener[] listeners,
                                 View.OnClickListener selectListener) {
        footer.setItems(names, icons, listeners);
        selectAll.setOnClickListener(selectListener);
        selectAll.setVisibility(View.VISIBLE);
    }

    public void showBottomButtons(boolean show) {
        bottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Ticks or clears the select-all box without calling its listener. */
    @Override
    public void setSelected(boolean selected) {
        if (selectAll != null) {
            selectAll.setChecked(selected);
        }
    }
}
