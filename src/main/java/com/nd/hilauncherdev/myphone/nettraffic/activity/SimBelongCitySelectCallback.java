/*
 * Takes the city picked in the SIM region screen's dialog: the row's value becomes the activity's
 * city id, and its name goes to the city label.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import com.nd.hilauncherdev.myphone.nettraffic.util.DisplayModeItem;
import com.nd.hilauncherdev.myphone.nettraffic.util.SelectionCallback;

import java.util.List;

class SimBelongCitySelectCallback implements SelectionCallback {
    final SimBelongActivity activity;

    SimBelongCitySelectCallback(SimBelongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(DisplayModeItem item, List list) {
        // Throws NumberFormatException if the value is not a whole decimal number.
        activity.cityId = Integer.parseInt(item.value);
        activity.cityText.setText(item.name);
    }
}
