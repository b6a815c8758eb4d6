/*
 * Opens the search item behind a tapped child row of the expandable local results by passing it to
 * the tab's openItem.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;

class SearchLocalExChildClickListener implements ExpandableListView.OnChildClickListener {
    final SearchLocalExTab tab;

    SearchLocalExChildClickListener(SearchLocalExTab tab) {
        this.tab = tab;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListView.OnChildClickListener#onChildClick(android.widget.ExpandableListView, android.view.View, int, int, long)
     */
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Child rows must carry a SearchLocalExChildHolder as their tag; the value openItem
        // returns tells the list whether the click was handled.
        SearchLocalExChildHolder holder = (SearchLocalExChildHolder) v.getTag();
        SearchItem item = (SearchItem) holder.item;
        return tab.openItem(v, item);
    }

}
