/*
 * Takes the whitelist scan's message 1 on the main thread. Its obj is an Object array holding the
 * app list and the whitelist map, which are stored on the activity before scanning is cleared. The
 * handler then fills the list with checkable title rows, ticks those whose package is whitelisted,
 * and toggles the empty view.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.hilauncherdev.myphone.battery.mybattery.model.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the whitelist screen's scan (message 1): one checkable row per app, ticked when it is on
 * the whitelist; the empty view when there is no app.
 */
class CleanHandler extends Handler {

    final CleanLockActivity activity;

    CleanHandler(CleanLockActivity activity) {
        // Bound to the main looper so the list can be updated even though the scan sends from
        // another thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        Object[] result = (Object[]) msg.obj;
        activity.items = (List) result[0];
        activity.cleanMap = (Map) result[1];
        // Clearing the flag lets Save run, since CleanSelectClickListener returns early while it
        // is set.
        activity.scanning = false;
        List<String> titles = new ArrayList<String>();
        for (Object o : activity.items) {
            titles.add(((AppItem) o).getTitle());
        }
        activity.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        activity.listView.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_multiple_choice, titles));
        // Row i and items index i refer to the same app because titles were built in item order;
        // Save reads check states by this same index.
        for (int i = 0; i < activity.items.size(); i++) {
            activity.listView.setItemChecked(i, activity.cleanMap.containsKey(((AppItem) activity.items.get(i)).getPackageName()));
        }
        activity.emptyView.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
