package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.SuggestionItem;

/**
 * A tap on a power-saving suggestion: the item does what it suggests (computeSavings, keeping
 * what it found, then performAction) and the list shows the new states.
 */
class SuggestionClickListener implements View.OnClickListener {

    final MyBatteryActivity activity;

    private final SuggestionItem item;

    SuggestionClickListener(MyBatteryActivity activity, SuggestionItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.setSavedBytes(item.computeSavings());
        item.performAction();
        activity.showSuggestions();
    }
}
