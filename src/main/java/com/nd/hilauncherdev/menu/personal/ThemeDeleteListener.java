/*
 * Confirm button of the theme delete dialog. It deletes the theme through ShopDataLoader, then
 * removes the row at the captured position from the adapter's list. It then refreshes the list and
 * shows the theme tab's error view once no theme remains.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.DialogInterface;

import com.nd.hilauncherdev.shop.shop3.data.ShopDataLoader;
import com.nd.hilauncherdev.shop.shop3.data.ThemeItem;

import java.util.ArrayList;

/** Deletes a downloaded theme (its record and folder) and takes its row away. */
class ThemeDeleteListener implements DialogInterface.OnClickListener {

    final AllDownloadManagerActivity activity;
    private final ThemeItem item;
    private final ArrayList list;
    private final int position;
    private final ThemeAdapter adapter;

    ThemeDeleteListener(AllDownloadManagerActivity activity, ThemeItem item, ArrayList list, int position,
                        ThemeAdapter adapter) {
        this.activity = activity;
        this.item = item;
        this.list = list;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShopDataLoader.getInstance(activity).deleteTheme(item);
        // The list is a raw ArrayList, so this removes by index; the index was fixed when the
        // dialog was built.
        list.remove(position);
        adapter.notifyDataSetChanged();
        DownloadTab.TAB_THEME.showError(list.isEmpty());
    }
}
