/*
 * Takes the shop picked in the SIM region screen's dialog. It stores the shop's id and name, then
 * sets the brand to the default that the database gives for that shop.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import com.nd.hilauncherdev.myphone.nettraffic.util.DisplayModeItem;
import com.nd.hilauncherdev.myphone.nettraffic.util.SelectionCallback;

import java.util.List;

class SimBelongShopSelectCallback implements SelectionCallback {
    final SimBelongActivity activity;

    SimBelongShopSelectCallback(SimBelongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(DisplayModeItem item, List list) {
        activity.shopId = Integer.parseInt(item.value);
        activity.shopText.setText(item.name);

        // The brand is replaced on each shop pick, so a brand chosen earlier for another shop does
        // not stay.
        DisplayModeItem brand = activity.dbHelper.getDefaultBrand(activity.shopId);
        activity.brandId = Integer.parseInt(brand.value);
        activity.brandText.setText(brand.name);
    }
}
