/*
 * Handles taps in the history list: the header row clears the saved zero_scr_local records, and
 * any other row opens its item through the tab.
 */
package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;

import java.util.ArrayList;

class SearchLocalExItemClickListener implements AdapterView.OnItemClickListener {
    final SearchLocalExTab tab;

    SearchLocalExItemClickListener(SearchLocalExTab tab) {
        this.tab = tab;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header is recognized by identity with the tab's history header view.
        if (view == tab.historyHeader) {
            ArrayList list = tab.searchManager.getRecords("zero_scr_local");
            TextView topTv = (TextView) tab.historyHeader.findViewById(R.id.search_app_top);
            ImageView indicator = (ImageView) tab.historyHeader.findViewById(R.id.thumbnail_image);
            // With no records there is nothing to clear, so the header is only reset to the list
            // title with its indicator hidden.
            if (list == null || list.size() == 0) {
                indicator.setVisibility(View.GONE);
                topTv.setText(tab.mContext.getString(R.string.search_browser_searchlist));
                return;
            }
            // Records are cleared in the search manager first and then in the adapter, so the
            // stored history and the shown list both end empty.
            tab.searchManager.clearRecords("zero_scr_local");
            tab.historyAdapter.clearAll();
            topTv.setText(tab.mContext.getString(R.string.search_browser_searchlist));
            indicator.setVisibility(View.GONE);
        } else {
            // Non-header rows must carry a HistoryItemHolder tag.
            HistoryItemHolder holder = (HistoryItemHolder) view.getTag();
            SearchItem item = (SearchItem) holder.item;
            tab.openItem(view, item);
        }
    }

}
