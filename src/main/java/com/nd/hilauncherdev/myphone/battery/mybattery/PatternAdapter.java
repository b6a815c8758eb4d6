/*
 * Backs the switch list of the power mode screen: each PatternItem row shows getName for its type
 * and on or off for its value. The adapter keeps the caller's list, so PatternItemClickListener
 * can flip a value in place and call notifyDataSetChanged to redraw.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.battery.model.PatternItem;

import java.util.List;

/**
 * The switches of the power mode screen: one row per item, its name over the state the mode sets.
 */
class PatternAdapter extends BaseAdapter {

    private final Context context;

    final BatteryPatternActivity activity;

    private final List<PatternItem> items;

    PatternAdapter(Context context, BatteryPatternActivity activity, List<PatternItem> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PatternItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The switch's name as the mode's description writes it. */
    String getName(int type) {
        switch (type) {
            case 3:
                return context.getString(R.string.battery_menu_gps);
            case 4:
                return "WIFI";
            case 5:
                return "Mobile data";
            case 8:
                return context.getString(R.string.battery_menu_bluetooth);
            default:
                return String.valueOf(type);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and both texts are set on every bind so none keeps an earlier item's
        // text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PatternItem item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getName(item.type));
        ((TextView) convertView.findViewById(android.R.id.text2))
                .setText(item.value == 1 ? R.string.mb_item_on : R.string.mb_item_off);
        return convertView;
    }
}
