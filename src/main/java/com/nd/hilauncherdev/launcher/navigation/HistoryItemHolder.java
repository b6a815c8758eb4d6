package com.nd.hilauncherdev.launcher.navigation;

import android.widget.TextView;

/**
 * A row of the search history and the result that it shows.
 */
class HistoryItemHolder {

    TextView title;

    TextView subtitle;

    Object item;
}
