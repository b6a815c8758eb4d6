package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.widget.baidu.SearchHelper;

/**
 * The search screen left of the home screens: words typed or spoken are searched on the web
 * with the search widget's engine;
 * below, the grid of default and visited sites and the grid of favourite sites.
 */
public class NavigationView extends LinearLayout implements View.OnClickListener {

    private Launcher launcher;

    private EditText input;

    private NavigationFavoriteSiteView sitesView;

    private NavigationFavoriteSiteView favoritesView;

    public NavigationView(Context context) {
        super(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        input = (EditText) findViewById(R.id.navigation_search_input);
        findViewById(R.id.navigation_search_go).setOnClickListener(this);
        sitesView = (NavigationFavoriteSiteView) findViewById(R.id.navigation_sites);
        favoritesView = (NavigationFavoriteSiteView) findViewById(R.id.navigation_favorites);
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
        NavigationLoader.setView(this);
        sitesView.setup(launcher, this, false);
        favoritesView.setup(launcher, this, true);
        // the icons of the default, visited and favourite sites are fetched in the background
        post(new FavoriteIconLoadTask(NavigationLoader.getDefaultSites(), getContext(), sitesView));
        post(new HistoryLoadTask(getContext(), sitesView));
        post(new BrowseHistoryTask(getContext(), favoritesView, this));
    }

    NavigationFavoriteSiteView getSitesView() {
        return sitesView;
    }

    /** Reads both grids again. */
    public void refreshSites() {
        sitesView.refresh();
        favoritesView.refresh();
    }

    /** Back from adding a favourite: the grids show it. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && launcher != null) {
            refreshSites();
        }
    }

    @Override
    public void onClick(View v) {
        search(input.getText().toString());
    }

    private void search(String words) {
        if (words == null || words.trim().length() == 0) {
            return;
        }
        // with the engine chosen for the search widget
        IntentUtils.openUrl(getContext(), SearchHelper.buildSearchUrl(words.trim(), -1));
    }

    /** Spoken words: the first one is shown and searched. */
    public void onVoiceResults(ArrayList<String> results) {
        if (results != null && !results.isEmpty()) {
            input.setText(results.get(0));
            search(results.get(0));
        }
    }

    public void onSearchScreenIn() {
        input.clearFocus();
    }

    public void onSearchScreenOut() {
        hideKeyboard();
    }

    /** The launcher's search panel: the navigation screen with its search box ready. */
    public void showSearchPanel() {
        if (launcher != null) {
            launcher.getWorkspaceLayer().openNavigation();
        }
        input.requestFocus();
        IntentUtils.showSoftInput(input);
    }

    /** Leaves the search screen for the home screen. */
    public void closeNavigation() {
        hideKeyboard();
        if (launcher != null) {
            launcher.getWorkspaceLayer().closeNavigation();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
