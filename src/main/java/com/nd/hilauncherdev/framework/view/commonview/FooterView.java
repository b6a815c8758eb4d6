package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * Bottom bar of the tool screens: a row of equally wide buttons, each an icon over its word.
 * Items are addressed by their index in the arrays given to setItems.
 */
public class FooterView extends LinearLayout {

    public FooterView(Context context) {
        super(context);
        init();
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.framework_footer_bg));
    }

    /**
     * Replaces the buttons: names[i] over the drawable icons[i] (0 or less, or no icons array,
     * for none), clicks going to listeners[i].
     */
    public void setItems(String[] names, int[] icons, View.OnClickListener[] listeners) {
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(names[i]);
            item.setTextColor(getResources().getColor(R.color.framework_bar_text));
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            if (icons != null && i < icons.length && icons[i] > 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            }
            if (listeners != null && i < listeners.length) {
                item.setOnClickListener(listeners[i]);
            }
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** A single button; icon -1 for none. */
    public void setupButton(String name, int icon, View.OnClickListener listener) {
        setItems(new String[]{name}, new int[]{icon}, new View.OnClickListener[]{listener});
    }

    public void setItemVisibility(int index, int visibility) {
        View item = getChildAt(index);
        if (item != null) {
            item.setVisibility(visibility);
        }
    }
}
