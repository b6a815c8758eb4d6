/*
 * Collects a site name and address from two text fields and stores them as a navigation favourite
 * through WebSiteHelper. Any click other than OK finishes with RESULT_CANCELED.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

/**
 * Adds a favourite site to the navigation screen: a name and an address. OK saves it and answers
 * RESULT_OK; a known address is refused.
 */
public class AddNavFavoriteSiteActivity extends Activity implements View.OnClickListener {

    private EditText name;

    private EditText url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_add_favorite_title);
        setContentView(R.layout.add_nav_favorite_site);
        name = (EditText) findViewById(R.id.nav_favorite_name);
        url = (EditText) findViewById(R.id.nav_favorite_url);
        findViewById(R.id.nav_favorite_ok).setOnClickListener(this);
        findViewById(R.id.nav_favorite_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view but OK, which here means cancel, ends the activity without saving.
        if (v.getId() != R.id.nav_favorite_ok) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String siteName = name.getText().toString().trim();
        String siteUrl = url.getText().toString().trim();
        // Both fields are checked after trimming, so input made only of spaces counts as empty. A
        // toast is shown and the activity stays open for another try.
        if (siteName.length() == 0 || siteUrl.length() == 0) {
            Toast.makeText(this, R.string.nav_add_favorite_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!siteUrl.contains("://")) {
            siteUrl = "http://" + siteUrl;
        }
        // A false answer is reported as an already-known site, and the activity stays open.
        if (!WebSiteHelper.addFavoriteSite(this, siteName, siteUrl)) {
            Toast.makeText(this, R.string.nav_add_favorite_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
