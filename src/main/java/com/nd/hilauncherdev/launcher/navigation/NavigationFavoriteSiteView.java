package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.nd.android.pandahome2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of sites on the navigation screen: either the default sites followed by the recently
 * visited ones (a tap opens the site), or the favourite sites followed by "+" (a tap on "+" adds
 * a site, a tap on a favourite removes it).
 */
public class NavigationFavoriteSiteView extends GridView {

    Context context;

    SiteListAdapter adapter;

    /** Default sites get their own background. */
    boolean highlightDefault = true;

    private boolean favorites;

    private final List<SiteItem> sites = new ArrayList<SiteItem>();

    public NavigationFavoriteSiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        adapter = new SiteListAdapter(this, sites);
        setAdapter(adapter);
    }

    /** Shows the favourites (true) or the default and visited sites, with their tap actions. */
    void setup(Activity activity, NavigationView navigationView, boolean favorites) {
        this.favorites = favorites;
        setOnItemClickListener(favorites ? new SiteItemClickListener(this, activity, navigationView)
                : new FavoriteItemClickListener(this));
        refresh();
    }

    /** Reads the sites again. */
    public void refresh() {
        sites.clear();
        if (favorites) {
            sites.addAll(WebSiteHelper.loadFavoriteSites(context));
            SiteItem add = new SiteItem(context.getString(R.string.navigation_add_site), null);
            add.type = 3;
            sites.add(add);
        } else {
            List<SiteItem> defaults = NavigationLoader.getDefaultSites();
            List<String> names = new ArrayList<String>();
            for (SiteItem item : defaults) {
                names.add(item.siteName);
            }
            sites.addAll(defaults);
            if (WebSiteHelper.hasHistoryTable(context)) {
                sites.addAll(WebSiteHelper.queryHistorySites(context, names, NavigationLoader.historyCount));
            }
        }
        post(new NotifyDataChangedRunnable(this));
    }

    /** The sites shown, in order. */
    List<SiteItem> getSites() {
        return sites;
    }
}
