/*
 * Confirm-button handler for the delete-favorite dialog. It removes the chosen site from the
 * favorites table by name and URL, using the owning listener's site view for the context. It then
 * refreshes both the favorite grid and the navigation view before dismissing.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SiteItemClickListener parent;
    private final SiteItem site;
    private final NavigationView navigationView;

    DeleteConfirmListener(SiteItemClickListener parent, SiteItem site, NavigationView navigationView) {
        this.parent = parent;
        this.site = site;
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebSiteHelper.removeFavoriteSite(parent.siteView.context, site.siteName, site.siteURL);
        parent.siteView.refresh();
        navigationView.refreshSites();
        dialog.dismiss();
    }
}
