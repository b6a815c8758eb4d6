package com.nd.hilauncherdev.drawer.view.searchbox;

/**
 * Told when the search that a search box opened is closed.
 */
public interface OnSearchDismissListener {

    void onDismiss();
}
