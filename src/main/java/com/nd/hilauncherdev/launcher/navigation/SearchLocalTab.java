/*
 * Drives the local tab: a SearchLocalAdapter fills the result list, and this class handles row
 * clicks on it. search draws a version under this class's name with "0" appended, whether or not
 * the keyword is empty. An empty keyword only clears the adapter and hides the header; otherwise a
 * SearchLocalLoadTask runs. Type 3 rows are handed to ZeroScreenItemClickListener, while other
 * rows start their intent. getBrowserIcon resolves the handler of an http view intent and caches
 * its icon.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.view.searchbox.data.SearchDataManager;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;
import com.nd.hilauncherdev.drawer.view.searchbox.util.SearchVersion;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.support.AppIconCache;

/**
 * The local tab: the keyword's apps and contacts in one list, then a web search. A contact row
 * calls or texts, an app row hands the app back to the launcher, the web row opens the search.
 */
class SearchLocalTab implements AdapterView.OnItemClickListener {

    final SearchDataManager searchManager;

    final Activity activity;

    final Context mContext;

    final AppIconCache iconCache;

    final SearchLocalAdapter adapter;

    final SearchResultView resultView;

    /**
     * Cached after the first successful lookup; it stays null, and is looked up again, while no
     * activity resolves.
     */
    private Bitmap browserIcon;

    SearchLocalTab(Activity activity, SearchResultView resultView) {
        this.activity = activity;
        this.mContext = activity;
        this.resultView = resultView;
        searchManager = new SearchDataManager(activity);
        iconCache = DataModelUtils.getIconCache();
        adapter = new SearchLocalAdapter(this, activity);
        ListView list = (ListView) resultView.findViewById(R.id.search_result_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    void search(String keyword) {
        if (keyword.length() == 0) {
            // The int 0 is appended as text, so the key is the class name followed by "0", which
            // differs from the plain class name that the grouped tab uses.
            SearchVersion.next(SearchLocalTab.class.getName() + 0);
            adapter.clearAll();
            resultView.hideHeader();
            return;
        }
        new SearchLocalLoadTask(this, keyword, 0, SearchVersion.next(SearchLocalTab.class.getName() + 0))
                .execute(new String[0]);
    }

    /** The icon of the browser, for the web search row. */
    Bitmap getBrowserIcon() {
        if (browserIcon == null) {
            ResolveInfo ri = mContext.getPackageManager().resolveActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
            if (ri != null) {
                browserIcon = BitmapUtils.drawableToBitmap(ri.loadIcon(mContext.getPackageManager()));
            }
        }
        return browserIcon;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly, because this list has no header view.
        SearchItem item = (SearchItem) adapter.getItem(position);
        if (item.type == 3) {
            // Type 3 rows go through ZeroScreenItemClickListener together with the adapter instead
            // of starting their intent here.
            new ZeroScreenItemClickListener(adapter, item).onClick(view);
        } else {
            IntentUtils.startActivitySafely(mContext, item.getIntent());
        }
    }
}
