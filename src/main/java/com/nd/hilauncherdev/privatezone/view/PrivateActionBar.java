package com.nd.hilauncherdev.privatezone.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.android.pandahome2.R;

/**
 * The bottom bar of the private zone's lists: a row of buttons, the first of which is select all
 * (its selected state shows that all are selected, and its word turns to "Select none").
 */
public class PrivateActionBar extends LinearLayout {

    public PrivateActionBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Adds a button with a word; returns its index. */
    public int addButton(int text, View.OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return getChildCount() - 1;
    }

    public Button getButton(int index) {
        return (Button) getChildAt(index);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(false);
        getButton(0).setSelected(selected);
        getButton(0).setText(selected ? R.string.privatezone_select_none : R.string.privatezone_select_all);
    }

    public void setBarVisibility(int visibility) {
        setVisibility(visibility);
    }

    public void setButtonVisibility(int index, int visibility) {
        getButton(index).setVisibility(visibility);
    }
}
