/*
 * Hosts the three search tabs, each built over one result view of search_activity. TAB_BUTTONS and
 * TAB_VIEWS are index-aligned, so index i picks button i, view i and a tab object: 0 is local, 1
 * is grouped, anything else is apps. Every text edit and every tab switch reruns the trimmed
 * keyword in the current tab only. onCreate must build all three tabs before calling showTab,
 * because showTab searches at once.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.nd.android.pandahome2.R;

/**
 * The search screen, opened by the search widget (request 11005): the keyword typed is searched
 * in the shown tab, local (apps, contacts, web), grouped (with the search history) or apps (with
 * the app server). A picked app is handed back to the launcher as "intent" and "screen".
 */
public class SearchActivity extends Activity implements TextWatcher, View.OnClickListener {

    /**
     * The position of a button id here is the tab index that onClick passes to showTab.
     */
    private static final int[] TAB_BUTTONS = {R.id.search_tab_local, R.id.search_tab_grouped, R.id.search_tab_apps};

    private static final int[] TAB_VIEWS = {R.id.search_local_result, R.id.search_grouped_result, R.id.search_app_result};

    private EditText input;

    SearchLocalTab localTab;

    SearchLocalExTab groupedTab;

    SearchAppTab appTab;

    /**
     * Stays -1 until onCreate calls showTab; search treats any value other than 0 and 1 as the
     * apps tab.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        input = (EditText) findViewById(R.id.search_input);
        localTab = new SearchLocalTab(this, (SearchResultView) findViewById(R.id.search_local_result));
        groupedTab = new SearchLocalExTab(this, (SearchResultView) findViewById(R.id.search_grouped_result));
        appTab = new SearchAppTab(this, (SearchResultView) findViewById(R.id.search_app_result));
        for (int id : TAB_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        // Attached only after the tabs exist, because every edit calls search on one of them.
        input.addTextChangedListener(this);
        // The "tab" extra picks the starting tab and defaults to 0; an out-of-range value falls
        // back to 0 in showTab.
        showTab(getIntent().getIntExtra("tab", 0));
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked id back to its index; clicking the button of the current tab searches
        // again.
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            if (v.getId() == TAB_BUTTONS[i]) {
                showTab(i);
            }
        }
    }

    /** Shows the tab and searches the keyword there. */
    void showTab(int tab) {
        // Clamps bad input, so 5 or -1 both become 0 (local).
        if (tab < 0 || tab >= TAB_VIEWS.length) {
            tab = 0;
        }
        currentTab = tab;
        // Only the chosen view stays visible, the others become GONE, and the buttons' selected
        // state follows the same index.
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            findViewById(TAB_VIEWS[i]).setVisibility(i == tab ? View.VISIBLE : View.GONE);
            findViewById(TAB_BUTTONS[i]).setSelected(i == tab);
        }
        search(input.getText().toString());
    }

    private void search(String keyword) {
        // Trimming makes "  maps " search "maps" and makes whitespace-only text count as empty for
        // the tabs' empty checks.
        String kw = keyword.trim();
        if (currentTab == 0) {
            localTab.search(kw);
        } else if (currentTab == 1) {
            groupedTab.search(kw);
        } else {
            appTab.search(kw);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after every edit, so each keystroke starts a new search in the current tab.
        search(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
