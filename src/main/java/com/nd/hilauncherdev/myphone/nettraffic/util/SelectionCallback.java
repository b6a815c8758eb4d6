package com.nd.hilauncherdev.myphone.nettraffic.util;

import java.util.List;

/** Called with the row picked in a choice or select dialog, and all its rows. */
public interface SelectionCallback {
    void onSelected(DisplayModeItem item, List list);
}
