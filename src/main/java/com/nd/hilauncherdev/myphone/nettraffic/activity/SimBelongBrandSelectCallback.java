/*
 * Takes the brand picked in the SIM region screen's dialog: the row's value becomes the activity's
 * brand id, and its name goes to the brand label.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import com.nd.hilauncherdev.myphone.nettraffic.util.DisplayModeItem;
import com.nd.hilauncherdev.myphone.nettraffic.util.SelectionCallback;

import java.util.List;

class SimBelongBrandSelectCallback implements SelectionCallback {
    final SimBelongActivity activity;

    SimBelongBrandSelectCallback(SimBelongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(DisplayModeItem item, List list) {
        // Throws NumberFormatException if the value is not a whole decimal number.
        activity.brandId = Integer.parseInt(item.value);
        activity.brandText.setText(item.name);
    }
}
