/*
 * Shows downloaded themes as plain text rows, one per ThemeItem. setData swaps in a new list and
 * shows the theme tab's error view when that list is empty. A long press on a row asks the
 * activity to build a dialog for that item, passing along this adapter and the same list so that a
 * delete can edit both.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hilauncherdev.shop.shop3.data.ThemeItem;

import java.util.ArrayList;

/** The downloaded themes' rows; a long tap on one asks to delete it. */
class ThemeAdapter extends BaseAdapter {

    private final Context context;
    final AllDownloadManagerActivity activity;
    /**
     * Starts empty so getCount is 0 before setData is called.
     */
    ArrayList<ThemeItem> data = new ArrayList<ThemeItem>();

    ThemeAdapter(Context context, AllDownloadManagerActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself, not a copy; the delete dialog later removes entries from
     * this same list.
     */
    void setData(ArrayList<ThemeItem> list) {
        data = list;
        DownloadTab.TAB_THEME.showError(list.isEmpty());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused; anything else gets a new row, and padding is set again on
        // every bind.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(16, 16, 16, 16);
        final ThemeItem item = data.get(position);
        row.setText(item.name);
        // The listener is set again on every bind, so a recycled row's long press uses its current
        // item and position.
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                activity.dialog = activity.buildItemDialog(item, data, position, ThemeAdapter.this);
                activity.dialog.show();
                // Returning true consumes the long press so no click follows.
                return true;
            }
        });
        return row;
    }
}
