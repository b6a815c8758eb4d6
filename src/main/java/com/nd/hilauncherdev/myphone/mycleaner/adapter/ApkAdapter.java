/*
 * Binds a list of ApkInfo items to rows and keeps the user's ticks in selectedItems, which lives
 * apart from the item list: setItems replaces the rows but leaves the selection as it is, and a
 * row shows as ticked only while its ApkInfo is in that list by equals. Each tick or untick edits
 * the selection in the click handler, then posts message 4 through the handler given at
 * construction.
 */
package com.nd.hilauncherdev.myphone.mycleaner.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the APK cleaner: icon, name, version and install state, size, and a tick box. A tick
 * changes the selection and sends message 4 so the screen updates its select-all box.
 * selectedList and selectedItems are one list; getApkList/getItems and setApkList/setItems are
 * one pair.
 */
public class ApkAdapter extends BaseAdapter {

    private final Context context;
    private final Handler handler;
    private List items = new ArrayList();
    public final List selectedItems = new ArrayList();
    public final List selectedList = selectedItems;

    public ApkAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        // A null list becomes an empty one, so getCount and getView never see null.
        this.items = items == null ? new ArrayList() : items;
    }

    public List getApkList() {
        return getItems();
    }

    public void setApkList(List items) {
        setItems(items);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled, so only a fresh row is inflated; every field below, the tick and its
        // listener included, is set again on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mycleaner_apk_item, parent, false);
        }
        final ApkInfo apk = (ApkInfo) items.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.item_image);
        if (apk.icon != null) {
            icon.setImageDrawable(apk.icon);
        } else {
            icon.setImageResource(R.drawable.mycleaner_apk_install_icon);
        }
        ((TextView) view.findViewById(R.id.item_text)).setText(apk.label);
        String[] states = context.getResources().getStringArray(R.array.mycleaner_apk_states);
        // The STATE values run from -1 to 3, so the offset maps them to indexes 0 to 4:
        // STATE_BROKEN (-1) reads entry 0 and STATE_OLD (3) reads entry 4.
        String state = states[apk.installState + 1];
        ((TextView) view.findViewById(R.id.item_text_desc)).setText(
                apk.versionName == null ? state : apk.versionName + "  " + state);
        ((TextView) view.findViewById(R.id.item_size_text)).setText(Formatter.formatFileSize(context, apk.size));
        final CheckBox box = (CheckBox) view.findViewById(R.id.item_check);
        box.setChecked(selectedItems.contains(apk));
        // The listener reads the box after the click has toggled it, and the contains check keeps
        // an item from being added twice.
        box.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (box.isChecked()) {
                    if (!selectedItems.contains(apk)) {
                        selectedItems.add(apk);
                    }
                } else {
                    selectedItems.remove(apk);
                }
                handler.sendEmptyMessage(4);
            }
        });
        return view;
    }
}
