package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.nd.hilauncherdev.myphone.battery.model.PatternItem;

/**
 * A tap on a switch of a mode being added or edited turns the state the mode sets on or off.
 */
class PatternItemClickListener implements AdapterView.OnItemClickListener {

    final BatteryPatternActivity activity;

    PatternItemClickListener(BatteryPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PatternItem item = (PatternItem) parent.getAdapter().getItem(position);
        item.value = item.value == 1 ? 0 : 1;
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
