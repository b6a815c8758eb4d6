/*
 * Handles taps on the favorite grid. It logs an analytics event by item type and records a visit
 * for history items. It then opens the site's URL for any position that maps to an item.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.SystemUtil;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    final NavigationFavoriteSiteView siteView;

    FavoriteItemClickListener(NavigationFavoriteSiteView siteView) {
        this.siteView = siteView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // getSite returns null for a position past the list end, and then the tap does nothing.
        SiteItem item = siteView.adapter.getSite(position);
        if (item != null) {
            // For default sites the position is the event label; at position 3, when
            // SystemUtil.isEnabled() is false, NavigationLoader.labelSuffix is appended, giving
            // "3" plus that suffix.
            if (item.type == 0) {
                // 默认网址图标点击
                if (position == 3 && !SystemUtil.isEnabled()) {
                    EventLogger.logEvent(siteView.context, 14010901, "" + position + NavigationLoader.labelSuffix);
                } else {
                    EventLogger.logEvent(siteView.context, 14010901, "" + position);
                }
            }
            if (item.type == 1) {
                // 收藏网址图标点击
                EventLogger.logEvent(siteView.context, 14010902, "");
            }
            if (item.type == 2) {
                // 历史记录图标点击
                WebSiteHelper.recordVisit(siteView.context,item.siteName,item.siteURL);
                // The refresh is posted 1000 ms later on the view's handler, after recordVisit has
                // queued its database write on a worker.
                siteView.getHandler().postDelayed(new ItemClickRefreshRunnable(this), 1000L);
                EventLogger.logEvent(siteView.context, 14010902, "");
            }
            IntentUtils.openUrl(siteView.context, item.siteURL);
        }
    }
}
