/*
 * Starts a phone call to a search item's number when the row's call button is clicked, launching
 * the intent through the adapter's context.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;

class CallClickListener implements View.OnClickListener {
    final SearchLocalAdapter adapter;
    private final SearchItem item;

    CallClickListener(SearchLocalAdapter adapter, SearchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The item's subtitle is used as the number after the tel: scheme; ACTION_CALL places the
        // call directly, which needs the call permission.
        intent.setData(Uri.parse("tel:"+item.getSubtitle()));
        adapter.context.startActivity(intent);
    }

}
