/*
 * Lists saved SearchItem records in recycled title-and-subtitle rows. SearchLocalExTab fills it
 * through setItems with the records it reads when the keyword is empty.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The results opened before, newest first.
 */
class SearchHistoryAdapter extends BaseAdapter {

    private final Context context;

    private List items = new ArrayList();

    SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List list) {
        // Stored by reference, not copied.
        items = list;
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Empties the list in place, so the list given to setItems is emptied too.
        items.clear();
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_result_item, null);
            // A holder is made once per inflated row and reused through the tag.
            HistoryItemHolder holder = new HistoryItemHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        }
        HistoryItemHolder holder = (HistoryItemHolder) convertView.getTag();
        SearchItem item = (SearchItem) items.get(position);
        // Updated on every bind, so the holder always holds the record its row currently shows.
        holder.item = item;
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        return convertView;
    }
}
