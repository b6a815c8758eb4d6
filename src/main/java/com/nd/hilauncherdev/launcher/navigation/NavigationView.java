package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * The search screen left of the home screens: words typed or spoken are searched on the web.
 */
public class NavigationView extends LinearLayout implements View.OnClickListener {

    private Launcher launcher;

    private EditText input;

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
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        search(input.getText().toString());
    }

    private void search(String words) {
        if (words == null || words.trim().length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, words.trim());
        IntentUtils.startActivitySafely(getContext(), intent);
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
