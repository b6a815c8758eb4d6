/*
 * Applies a province chosen in the selection dialog: it stores the id and name, then resets the
 * city to that province's default so the pair stays consistent.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import java.util.List;

import com.nd.hilauncherdev.myphone.nettraffic.util.DisplayModeItem;
import com.nd.hilauncherdev.myphone.nettraffic.util.SelectionCallback;

class SimBelongSelectCallback implements SelectionCallback {
    final SimBelongActivity activity;

    SimBelongSelectCallback(SimBelongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(DisplayModeItem item, List list) {
        // Item values must be numeric strings; a non-numeric value makes parsing throw before
        // anything is set.
        activity.provinceId = Integer.parseInt(item.value);
        activity.provinceText.setText(item.name);

        // The default city comes from the database for the new province id, replacing any earlier
        // city choice.
        DisplayModeItem city = activity.dbHelper.getDefaultCity(activity.provinceId);
        activity.cityId = Integer.parseInt(city.value);
        activity.cityText.setText(city.name);
    }
}
