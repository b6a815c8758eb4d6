/*
 * Toggles a result group's collapsed flag when its header is tapped and swaps the header's
 * indicator image to match.
 */
package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchGroup;

class SearchLocalExGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SearchLocalExTab tab;

    SearchLocalExGroupClickListener(SearchLocalExTab tab) {
        this.tab = tab;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListView.OnGroupClickListener#onGroupClick(android.widget.ExpandableListView, android.view.View, int, long)
     */
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        SearchGroup group = (SearchGroup) parent.getExpandableListAdapter().getGroup(groupPosition);
        // The flag lives on the group object from the adapter, so the load task reads it later
        // when it collapses or expands groups after a refresh.
        group.collapsed = !group.collapsed;
        ImageView indicator = (ImageView) v.findViewById(R.id.search_group_indicator);
        indicator.setImageResource(group.collapsed ? R.drawable.ic_group_indicator_up : R.drawable.ic_group_indicator_down);
        // Returning false lets the list perform its own expand or collapse, which the flag then
        // mirrors.
        return false;
    }

}
