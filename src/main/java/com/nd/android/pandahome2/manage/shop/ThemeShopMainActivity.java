/*
 * Runs one activity in two modes chosen by the themeId extra. Without it, the activity is a paged
 * list driven by category, keyword and page, whose loads run on a worker thread and come back
 * through runOnUiThread, where a load counter drops stale replies. With it, the activity is a
 * detail screen fetched the same way, whose download button queues the theme and whose receiver
 * shows the broadcast download states. ShopBootstrap.init runs first in onCreate, before any store
 * call, and a list row starts a new instance in detail mode, so each screen keeps its own state.
 */
package com.nd.android.pandahome2.manage.shop;

import com.nd.android.pandahome2.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem;
import com.nd.hilauncherdev.shop.shop3.bean.ThemeDetail;
import com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary;
import com.nd.hilauncherdev.shop.shop3.model.ResourceInfo;
import com.nd.hilauncherdev.shop.shop3.model.ShopAccount;
import com.nd.hilauncherdev.shop.shop3.model.ThemeDownloadBroadcaster;
import com.nd.hilauncherdev.shop.shop3.model.ThemeListQueries;
import com.nd.hilauncherdev.shop.shop3.model.ThemeRemoteClient;
import com.nd.hilauncherdev.shop.shop3.model.ThemeStoreApi;
import com.nd.hilauncherdev.shop.shop3.model.TopThemeList;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.util.ArrayList;

/**
 * The theme shop that the home screen's "Theme shop" item starts: the store's latest themes a page
 * at a time, a choice of its categories, and a search with its hot keys. A theme's row opens this
 * screen again with the theme's id, which shows its detail (name, author, previews, comments) and
 * queues its package with the download engine; the engine installs it into ThemeDatabase, where
 * edit mode's theme page finds it.
 */
public class ThemeShopMainActivity extends HiActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Carries the theme's id, and its presence switches onCreate to the detail screen.
     */
    static final String EXTRA_THEME_ID = "themeId";

    /** Themes a page. */
    static final int PAGE_SIZE = 4;

    /** The category that ThemeListQueries answers with the latest themes. */
    static final String LATEST = "catagory_newest_theme";

    /**
     * Used only while keyword is null; LATEST selects the plain newest-themes query, and any other
     * value is sent as a category id.
     */
    private String category = LATEST;
    /**
     * Non-null means search mode, in which load ignores category; it is set from the search box or
     * a hot key and cleared when a category is chosen.
     */
    private String keyword;
    /**
     * One-based page number, kept within 1..pages by the prev/next handling in onClick.
     */
    private int page = 1;
    /**
     * Total pages from the last reply, never below 1; a failed load keeps the previous value.
     */
    private int pages = 1;
    /** Counts the loads, so that only the latest one's reply is shown. */
    private int loads;
    /**
     * Parallel to adapter: list row i is themes.get(i), which onItemClick relies on, so both are
     * cleared and filled together.
     */
    private final ArrayList<ThemeSummary> themes = new ArrayList<ThemeSummary>();
    private ArrayAdapter<String> adapter;

    /**
     * Set only once showDetail has a theme; until then the receiver ignores broadcasts and the
     * download button does nothing.
     */
    private ThemeDetail detail;

    /** Shows the download's states (ThemeDownloadBroadcaster) for the theme of this screen. */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other themes, or ones arriving before the detail has loaded, are
            // dropped.
            if (detail == null || !detail.getId().equals(intent.getStringExtra(ThemeDownloadBroadcaster.EXTRA_KEY_THEME_ID))) {
                return;
            }
            int state = intent.getIntExtra(ThemeDownloadBroadcaster.EXTRA_KEY_STATE, -1);
            TextView text = (TextView) findViewById(R.id.theme_shop_detail_state);
            // State 3 carries a progress number shown in a formatted string; states 1 to 5 index
            // theme_shop_states from 0, so state 2 shows its second entry, and any other value,
            // such as the -1 default, leaves the text unchanged.
            if (state == 3) {
                text.setText(getString(R.string.theme_shop_state_progress, intent.getIntExtra(ThemeDownloadBroadcaster.EXTRA_KEY_PROGRESS, 0)));
            } else if (state >= 1 && state <= 5) {
                text.setText(getResources().getStringArray(R.array.theme_shop_states)[state - 1]);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShopBootstrap.init(getApplicationContext(), this);
        final String themeId = getIntent().getStringExtra(EXTRA_THEME_ID);
        if (themeId != null) {
            setContentView(R.layout.theme_shop_detail);
            findViewById(R.id.theme_shop_detail_download).setOnClickListener(this);
            // Only detail mode registers the receiver; onDestroy recognises this mode by adapter
            // being null, which holds because this branch returns before adapter is created.
            registerReceiver(stateReceiver, new IntentFilter(ThemeDownloadBroadcaster.ACTION_THEME_DOWNLOAD));
            ThreadUtil.execute(new Runnable() {
                public void run() {
                    // All network calls, including isOwned's possible order-list fetch, run on the
                    // worker thread; views are touched only after runOnUiThread.
                    final ThemeDetail theme = ThemeStoreApi.getThemeDetail(themeId);
                    final ArrayList comments = ThemeRemoteClient.fetchComments(themeId, 10, 1).getItems();
                    final boolean owned = theme != null && isOwned(theme);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showDetail(theme, comments, owned);
                        }
                    });
                }
            });
            return;
        }
        setContentView(R.layout.theme_shop_main);
        ListView list = (ListView) findViewById(R.id.theme_shop_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.theme_shop_empty));
        list.setOnItemClickListener(this);
        findViewById(R.id.theme_shop_search).setOnClickListener(this);
        findViewById(R.id.theme_shop_prev).setOnClickListener(this);
        findViewById(R.id.theme_shop_next).setOnClickListener(this);
        // The Latest button is added first with tag LATEST, each category button carries its id,
        // and each hot key button has a null tag, which onClick treats as a search.
        ThreadUtil.execute(new Runnable() {
            public void run() {
                final ArrayList categories = ThemeStoreApi.getThemeCategories().getItems();
                final ArrayList keys = ThemeStoreApi.getHotKeys().getItems();
                runOnUiThread(new Runnable() {
                    public void run() {
                        addButton(R.id.theme_shop_categories, getString(R.string.theme_shop_latest), LATEST);
                        for (Object c : categories) {
                            addButton(R.id.theme_shop_categories, ((ResourceInfo) c).name, ((ResourceInfo) c).id);
                        }
                        for (Object k : keys) {
                            addButton(R.id.theme_shop_hot_keys, (String) k, null);
                        }
                    }
                });
            }
        });
        // The first page of LATEST loads at once, in parallel with the category and hot key fetch.
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null only in detail mode, the one mode that registered stateReceiver.
        if (adapter == null) {
            unregisterReceiver(stateReceiver);
        }
    }

    /** A category's button (tag: its id) or a hot key's (no tag: the key is searched). */
    private void addButton(int container, String label, String categoryId) {
        Button button = new Button(this);
        button.setText(label);
        button.setTag(categoryId);
        button.setOnClickListener(this);
        ((ViewGroup) findViewById(container)).addView(button);
    }

    /** Loads the current page of the search, or else of the category. */
    private void load() {
        // Snapshots the query, so clicks made while the worker runs cannot change what it asks
        // for.
        final String cid = category, key = keyword;
        final int index = page;
        // Example: two quick Next taps take tickets 2 and 3; if ticket 2's reply arrives after
        // load 3 began, ticket != loads and the reply is dropped, so an older page never shows
        // under a newer page number.
        final int ticket = ++loads;
        ThreadUtil.execute(new Runnable() {
            public void run() {
                // A keyword takes precedence over category; otherwise LATEST uses the plain query
                // and any other id uses the category query, each fetching PAGE_SIZE themes at page
                // index.
                final TopThemeList result = key != null ? ThemeListQueries.getThemesByCollection(key, PAGE_SIZE, index)
                        : LATEST.equals(cid) ? ThemeListQueries.getThemes(PAGE_SIZE, index)
                        : ThemeListQueries.getThemesByCategory(cid, PAGE_SIZE, index);
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (ticket != loads) {
                            return;
                        }
                        // The list is cleared even when result is null, so a failed load shows the
                        // empty view while pages keeps its previous value.
                        themes.clear();
                        adapter.clear();
                        if (result != null && result.getItems() != null) {
                            for (Object o : result.getItems()) {
                                themes.add((ThemeSummary) o);
                                adapter.add(((ThemeSummary) o).getName());
                            }
                            // A totalPage of 0 still gives pages 1, so both prev and next stay
                            // blocked.
                            pages = result.getInfo() != null ? Math.max(1, result.getInfo().totalPage) : 1;
                        }
                        ((TextView) findViewById(R.id.theme_shop_page)).setText(getString(R.string.theme_shop_page, page, pages));
                    }
                });
            }
        });
    }

    /** Paid themes download only once the signed-in user has bought them. */
    private boolean isOwned(ThemeDetail theme) {
        // A price of 0 or less counts as free and needs no order lookup.
        if (ShopBootstrap.toInt(theme.getCoinPrice()) <= 0) {
            return true;
        }
        // Checks page 1 of the order list, 100 entries, for a purchase whose resource id equals
        // the theme id.
        for (Object o : ThemeStoreApi.getOrderList(this, 1, 100).getItems()) {
            if (theme.getId().equals(((PurchasedItem) o).getResId())) {
                return true;
            }
        }
        return false;
    }

    private void showDetail(ThemeDetail theme, ArrayList comments, boolean owned) {
        // A failed fetch leaves detail null, so the download button and the receiver stay
        // inactive.
        if (theme == null) {
            ((TextView) findViewById(R.id.theme_shop_detail_state)).setText(R.string.theme_shop_failed);
            return;
        }
        detail = theme;
        ((TextView) findViewById(R.id.theme_shop_detail_name)).setText(theme.getName());
        ((TextView) findViewById(R.id.theme_shop_detail_author)).setText(theme.getAuthor());
        ViewGroup previews = (ViewGroup) findViewById(R.id.theme_shop_detail_previews);
        // Only the size of the preview list is used here, and it decides how many placeholder
        // images are added.
        for (int i = 0; theme.getPreviews() != null && i < theme.getPreviews().size(); i++) {
            ImageView preview = new ImageView(this);
            preview.setImageResource(R.drawable.theme_shop_preview);
            previews.addView(preview);
        }
        ArrayAdapter<String> lines = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (Object o : comments) {
            lines.add(((ShopAccount) o).getUserName() + ": " + ((ShopAccount) o).getContent());
        }
        ((ListView) findViewById(R.id.theme_shop_detail_comments)).setAdapter(lines);
        Button download = (Button) findViewById(R.id.theme_shop_detail_download);
        // An unowned paid theme gets a disabled button labelled with its coin price.
        download.setEnabled(owned);
        if (!owned) {
            download.setText(getString(R.string.theme_shop_paid, theme.getCoinPrice()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only detail mode has this button; it queues the theme's package as id.zip in
        // THEME_TEMP_DIR, keyed by the theme id, which is the same id stateReceiver matches.
        if (id == R.id.theme_shop_detail_download) {
            if (detail != null) {
                new DownloadManagerModel(this).addDownloadTask(new BaseDownloadInfo(detail.getId(), DownloadFileType.FILE_THEME,
                        detail.getDownloadUrl(), detail.getName(), DataPaths.THEME_TEMP_DIR, detail.getId() + ".zip", null));
            }
            return;
        }
        if (id == R.id.theme_shop_prev || id == R.id.theme_shop_next) {
            // Example: on page 1 of 3, Prev gives 0, and on page 3 Next gives 4; both return
            // without loading.
            int to = page + (id == R.id.theme_shop_next ? 1 : -1);
            if (to < 1 || to > pages) {
                return;
            }
            page = to;
        } else if (id == R.id.theme_shop_search || v.getTag() == null) {
            EditText search = (EditText) findViewById(R.id.theme_shop_search_text);
            if (id != R.id.theme_shop_search) {
                search.setText(((Button) v).getText());
            }
            keyword = search.getText().toString().trim();
            // A blank box starts no load.
            if (keyword.length() == 0) {
                return;
            }
            page = 1;
        } else {
            // A category button's tag is its id; choosing one leaves search mode and restarts at
            // page 1.
            category = (String) v.getTag();
            keyword = null;
            page = 1;
        }
        load();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens a new instance in detail mode for the tapped row's theme; themes matches the row
        // order.
        startActivity(new Intent(this, ThemeShopMainActivity.class).putExtra(EXTRA_THEME_ID, themes.get(position).getId()));
    }
}
