/*
 * Handles taps on the editable site grid. The type 3 entry opens AddNavFavoriteSiteActivity for a
 * result, and a type 1 favorite opens a confirmation dialog whose buttons delete it or cancel.
 * Other types, and positions past the list end, do nothing.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.DialogFactory;

class SiteItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;
    final NavigationFavoriteSiteView siteView;
    private final NavigationView navigationView;

    SiteItemClickListener(NavigationFavoriteSiteView siteView, Activity activity, NavigationView navigationView) {
        this.siteView = siteView;
        this.activity = activity;
        this.navigationView = navigationView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        SiteItem item = siteView.adapter.getSite(position);
        if (item != null) {
            if (item.type == 3) {
                Intent intent = new Intent(siteView.context, AddNavFavoriteSiteActivity.class);
                // Started through the given activity with request code 0, so that activity's
                // onActivityResult receives the outcome.
                activity.startActivityForResult(intent, 0);
            } else if (item.type == 1) {
                Resources res = siteView.context.getResources();
                // The message is formatted with the site name. The positive listener removes the
                // favorite and refreshes both views, and the negative listener only dismisses.
                DialogFactory.createDialog(
                        siteView.context,
                        -1,
                        res.getString(R.string.dialog_title_notice),
                        res.getString(R.string.nav_delete_favorite_message, item.siteName),
                        res.getString(R.string.common_button_ok),
                        res.getString(R.string.common_button_cancel),
                        new DeleteConfirmListener(this, item, navigationView),
                        new CancelDialogListener(this)
                ).show();
            }
        }
    }
}
