/*
 * Caches a group row's title and count text views, tied to the group adapter that created it.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.widget.TextView;

/**
 * Group view holder
 */
final class SearchLocalGroupViewHolder {

    final SearchGroupAdapter owner;

    SearchLocalGroupViewHolder(SearchGroupAdapter owner) {
        this.owner = owner;
    }

    public TextView title;

    public TextView count;
}
