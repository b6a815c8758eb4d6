package com.nd.hilauncherdev.launcher.navigation;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * An app search for a keyword in the background; the result is shown unless a newer search
 * (a higher version) has started.
 */
abstract class SearchAppBaseTask extends AsyncTask {

    final SearchAppTab baseTab;

    final String keyword;

    final long version;

    SearchAppBaseTask(SearchAppTab tab, String keyword, long version) {
        this.baseTab = tab;
        this.keyword = keyword;
        this.version = version;
    }

    protected abstract ArrayList doSearch(String... params);

    protected abstract void showResult(ArrayList result);

    @Override
    protected Object doInBackground(Object... params) {
        return doSearch(new String[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((ArrayList) result);
    }
}
