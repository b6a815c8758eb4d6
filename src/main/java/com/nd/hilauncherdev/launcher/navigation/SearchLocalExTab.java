/*
 * Drives the grouped tab. The constructor wires a SearchGroupAdapter, with group and child click
 * listeners, into the result view's expandable list. It also puts a SearchHistoryAdapter, under an
 * inflated header, into the history list. search shows exactly one of the two lists: an empty
 * keyword shows the records saved under "zero_scr_local", and a non-empty one starts a
 * SearchLocalExLoadTask. openItem records each opened result under the same key, so it appears in
 * that history afterwards.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.drawer.view.searchbox.data.SearchDataManager;
import com.nd.hilauncherdev.drawer.view.searchbox.model.AppLocation;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;
import com.nd.hilauncherdev.drawer.view.searchbox.util.SearchVersion;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

import java.util.ArrayList;

/**
 * The grouped tab: the keyword's results in groups that expand and collapse; with no keyword,
 * the results opened before, under a header that clears them.
 */
class SearchLocalExTab {

    final SearchDataManager searchManager;

    final Activity activity;

    final Context mContext;

    final SearchResultView resultView;

    final SearchGroupAdapter adapter;

    final View historyHeader;

    final SearchHistoryAdapter historyAdapter;

    final ListView historyList;

    SearchLocalExTab(Activity activity, SearchResultView resultView) {
        this.activity = activity;
        this.mContext = activity;
        this.resultView = resultView;
        searchManager = new SearchDataManager(activity);
        adapter = new SearchGroupAdapter(activity);
        // getListView casts the view with id search_result_list, so the layout must use an
        // ExpandableListView there.
        ExpandableListView list = resultView.getListView();
        list.setAdapter(adapter);
        list.setOnGroupClickListener(new SearchLocalExGroupClickListener(this));
        list.setOnChildClickListener(new SearchLocalExChildClickListener(this));
        historyList = (ListView) resultView.findViewById(R.id.search_history_list);
        historyHeader = View.inflate(activity, R.layout.search_history_header, null);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions. The header also takes position 0, so the item positions reported to the click
        // listener are shifted by one.
        historyList.addHeaderView(historyHeader);
        historyAdapter = new SearchHistoryAdapter(activity);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new SearchLocalExItemClickListener(this));
    }

    void search(String keyword) {
        boolean empty = keyword.length() == 0;
        // The empty flag shows the history list and hides the result list, or the reverse.
        historyList.setVisibility(empty ? View.VISIBLE : View.GONE);
        resultView.getListView().setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            // Advances the version under SearchLocalTab's class name even though nothing loads;
            // the search below uses the same key.
            SearchVersion.next(SearchLocalTab.class.getName());
            resultView.hideHeader();
            // Re-read on every empty search, so results recorded by openItem show up the next time
            // the keyword is cleared.
            ArrayList records = searchManager.getRecords("zero_scr_local");
            // With no records, the header shows search_browser_searchlist and hides its thumbnail;
            // otherwise it shows the clear-history text with the thumbnail.
            historyAdapter.setItems(records);
            ((TextView) historyHeader.findViewById(R.id.search_app_top)).setText(records.isEmpty()
                    ? R.string.search_browser_searchlist : R.string.search_history_clear);
            ((ImageView) historyHeader.findViewById(R.id.thumbnail_image))
                    .setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        // Starts the load with the next version under the same key used for the empty case.
        new SearchLocalExLoadTask(this, keyword, 0, SearchVersion.next(SearchLocalTab.class.getName()))
                .execute(new String[0]);
    }

    /**
     * Opens a result and keeps it in the history: an app goes back to the launcher, the others
     * start their intent.
     */
    boolean openItem(View view, SearchItem item) {
        // Type 3 items go back to the launcher. If no location is found, it returns false without
        // recording anything.
        if (item.type == 3) {
            AppLocation location = searchManager.findAppLocation(item);
            if (location == null) {
                return false;
            }
            searchManager.recordLaunch(item, "zero_scr_local");
            // Reuses the intent that started the activity as the result, so its own extras travel
            // back along with "intent" and "screen".
            Intent intent = activity.getIntent();
            intent.putExtra("intent", item.getIntentUri());
            intent.putExtra("screen", location.getScreen());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return true;
        }
        searchManager.recordLaunch(item, "zero_scr_local");
        // The launch is recorded before the start and whether or not it succeeds; the result is
        // startActivitySafely's return value.
        return IntentUtils.startActivitySafely(mContext, item.getIntent());
    }
}
