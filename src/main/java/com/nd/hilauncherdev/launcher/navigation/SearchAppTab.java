/*
 * Runs the apps tab's searches. Each call draws a version under this class's name. A non-empty
 * keyword starts a SearchAppTask with the installed apps, which are loaded on the first non-empty
 * search and kept in apps. An empty keyword only empties the adapter and hides the header.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.drawer.view.searchbox.data.SearchDataManager;
import com.nd.hilauncherdev.drawer.view.searchbox.util.SearchVersion;

import java.util.List;

/**
 * The apps tab: installed apps whose name holds the keyword (a tap adds one to the home screen)
 * and the app server's apps (a tap downloads one).
 */
class SearchAppTab {

    final SearchDataManager searchManager;

    final Activity activity;

    final Context mContext;

    final SearchResultView resultView;

    final SearchAppAdapter adapter;

    /**
     * Filled lazily by the first non-empty search and reused for every later keyword; nothing here
     * reloads it.
     */
    private List apps;

    SearchAppTab(Activity activity, SearchResultView resultView) {
        this.activity = activity;
        this.mContext = activity;
        this.resultView = resultView;
        searchManager = new SearchDataManager(activity);
        adapter = new SearchAppAdapter(this, activity);
        ((ListView) resultView.findViewById(R.id.search_result_list)).setAdapter(adapter);
    }

    void search(String keyword) {
        // Drawn before the empty check, so clearing the keyword also advances the version.
        long version = SearchVersion.next(SearchAppTab.class.getName());
        if (keyword.length() == 0) {
            adapter.clear();
            resultView.hideHeader();
            return;
        }
        if (apps == null) {
            apps = searchManager.loadApps();
        }
        // The task gets this version and the cached app list and does the matching off the UI
        // thread.
        new SearchAppTask(this, keyword, version, apps).execute(new String[0]);
    }
}
