/*
 * Opens a message composer with ACTION_SENDTO and an smsto: URI built from the item's subtitle,
 * started through the adapter's context.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * A contact row's second action: a message to the contact's number.
 */
class SecondaryActionClickListener implements View.OnClickListener {

    final SearchLocalAdapter adapter;

    private final SearchItem item;

    SecondaryActionClickListener(SearchLocalAdapter adapter, SearchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The subtitle is taken as the number, so a subtitle of "12345" gives "smsto:12345".
        IntentUtils.startActivitySafely(adapter.context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + item.getSubtitle())));
    }
}
