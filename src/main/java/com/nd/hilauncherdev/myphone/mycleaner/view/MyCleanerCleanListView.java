package com.nd.hilauncherdev.myphone.mycleaner.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * The cleaner's tool rows (string-array mycleaner_clean_items, with mycleaner_clean_item_icons).
 * A tap on a row opens its tool from mycleaner_clean_item_targets: a class of this app or an
 * action. A row with no tool stays hidden.
 */
public class MyCleanerCleanListView extends LinearLayout {

    private final View[] items;

    public MyCleanerCleanListView(Context context) {
        this(context, null);
    }

    public MyCleanerCleanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] titles = getResources().getStringArray(R.array.mycleaner_clean_items);
        String[] targets = getResources().getStringArray(R.array.mycleaner_clean_item_targets);
        TypedArray icons = getResources().obtainTypedArray(R.array.mycleaner_clean_item_icons);
        items = new View[titles.length];
        for (int i = 0; i < titles.length; i++) {
            View item = LayoutInflater.from(context).inflate(R.layout.mycleaner_clean_list_item, this, false);
            ((ImageView) item.findViewById(R.id.item_image)).setImageResource(icons.getResourceId(i, 0));
            ((TextView) item.findViewById(R.id.item_text)).setText(titles[i]);
            final String target = targets[i];
            if (target.length() == 0) {
                item.setVisibility(View.GONE);
            } else {
                item.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = target.indexOf('.') > 0 && !target.startsWith("android.")
                                ? new Intent().setClassName(getContext(), target) : new Intent(target);
                        IntentUtils.startActivitySafely(getContext(), intent);
                    }
                });
            }
            items[i] = item;
            addView(item);
        }
        icons.recycle();
    }

    public void setItemVisibility(int index, int visibility) {
        items[index].setVisibility(visibility);
    }

    /** The row's second line; text may hold font tags. */
    public void setItemDesc(int index, String text) {
        ((TextView) items[index].findViewById(R.id.item_text_desc)).setText(Html.fromHtml(text));
    }

    public void setItemText(int index, String text) {
        setItemDesc(index, text);
    }

    /** State 0 shows the row and lets it be tapped; any other state hides it. */
    public void setItemState(int index, int state) {
        items[index].setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }
}
