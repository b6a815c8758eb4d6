/*
 * Caches a grid cell's icon and title views in its tag so SiteListAdapter.getView skips repeated
 * lookups.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.widget.ImageView;
import android.widget.TextView;

class SiteViewHolder {

    final SiteListAdapter adapter;
    ImageView icon;
    TextView title;

    SiteViewHolder(SiteListAdapter adapter) {
        this.adapter = adapter;
    }
}
