package com.nd.hilauncherdev.app.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.AppListAdapter;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * Picks the app that opens what a home icon stands for (dial, contacts, messages, the browser):
 * the apps that handle the intent it was started with are listed, and the one tapped is started
 * with that intent. Unless the extra is_always_select is true, the app picked is remembered and
 * started at once the next time.
 */
public class AppResolverSelectActivity extends Activity implements AdapterView.OnItemClickListener {

    private static final String PREFS = "app_resolver_select";

    private AppListAdapter adapter;

    private boolean alwaysSelect;

    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alwaysSelect = getIntent().getBooleanExtra("is_always_select", false);
        Intent target = new Intent(getIntent());
        target.setComponent(null);
        target.removeExtra("is_always_select");
        target.setFlags(0);
        key = target.getAction() + " " + target.getScheme();

        String saved = prefs().getString(key, null);
        if (!alwaysSelect && saved != null) {
            Intent intent = new Intent(target).setComponent(ComponentName.unflattenFromString(saved));
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                open(intent);
                return;
            }
        }
        adapter = new AppListAdapter(this, target);
        if (adapter.getCount() == 1) {
            open(adapter.getItemIntent(0));
            return;
        }
        setTitle(R.string.app_resolver_title);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = adapter.getItemIntent(position);
        if (!alwaysSelect) {
            prefs().edit().putString(key, intent.getComponent().flattenToString()).commit();
        }
        open(intent);
    }

    private void open(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startActivitySafely(this, intent);
        finish();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
