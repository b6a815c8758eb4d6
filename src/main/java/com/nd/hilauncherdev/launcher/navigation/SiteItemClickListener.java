package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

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
                activity.startActivityForResult(intent, 0);
            } else if (item.type == 1) {
                Resources res = siteView.context.getResources();
                DialogFactory.createDialog(
                        siteView.context,
                        -1,
                        res.getString(2131362444),
                        res.getString(2131363997, item.siteName),
                        res.getString(2131362406),
                        res.getString(2131362407),
                        new DeleteConfirmListener(this, item, navigationView),
                        new CancelDialogListener(this)
                ).show();
            }
        }
    }
}
