/*
 * Backs a list of rows that can be ticked. setItems replaces the rows and keeps ticks only on
 * items still present. getView builds or reuses a row of text plus checkbox whose box mirrors the
 * selected set, and a tick change updates that set. The listener is told only when the all-ticked
 * state flips. selectAll, unselectAll and clear change the set and redraw but never call the
 * listener. Items are matched by equals and hashCode, so equal items share one tick.
 */
package com.nd.hilauncherdev.privatezone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The private zone's lists: a row a contact or log entry (its toString), each with a tick box; the
 * listener hears when all rows are ticked or no longer are.
 */
public class CheckableListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items = new ArrayList<Object>();
    private final Set<Object> selected = new HashSet<Object>();
    private CheckChangeListener listener;

    public CheckableListAdapter(Context context) {
        this.context = context;
    }

    public void setCheckChangeListener(CheckChangeListener listener) {
        this.listener = listener;
    }

    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        // Dropping the ticks of vanished items keeps selected a subset of items, which the size
        // comparison in isAllSelected relies on.
        selected.retainAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        selected.clear();
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        // An empty list never counts as all selected.
        return !items.isEmpty() && selected.size() == items.size();
    }

    public void selectAll() {
        selected.addAll(items);
        notifyDataSetChanged();
    }

    public void unselectAll() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Walks items rather than the set so the result keeps the list's order.
     */
    public List getSelectedItems() {
        List<Object> list = new ArrayList<Object>();
        for (Object o : items) {
            if (selected.contains(o)) {
                list.add(o);
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            holder = new ItemHolder();
            holder.text = new TextView(context);
            holder.check = new CheckBox(context);
            row.addView(holder.text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.check);
            row.setTag(holder);
            convertView = row;
        }
        holder = (ItemHolder) convertView.getTag();
        final Object item = items.get(position);
        holder.item = item;
        holder.text.setText(item.toString());
        // The old listener is detached before setChecked; otherwise restoring a reused row's box
        // would fire it and tick or untick the item that row showed before.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(selected.contains(item));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                // Example: with 3 rows and 2 ticked, ticking the third flips wasAll false to true
                // and the listener hears true. Unticking any row afterwards makes it hear false.
                boolean wasAll = isAllSelected();
                if (isChecked) {
                    selected.add(item);
                } else {
                    selected.remove(item);
                }
                if (listener != null && wasAll != isAllSelected()) {
                    listener.onCheckChanged(isAllSelected());
                }
            }
        });
        return convertView;
    }
}
