package com.nd.hilauncherdev.launcher.navigation;

import android.widget.TextView;

/**
 * A child row of the grouped tab and the result that it shows.
 */
class SearchLocalExChildHolder {

    TextView title;

    TextView subtitle;

    Object item;
}
