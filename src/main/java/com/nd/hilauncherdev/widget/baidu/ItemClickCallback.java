/*
 * Callback that receives the view and HotWord of a clicked item.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.view.View;

import com.nd.hilauncherdev.drawer.view.searchbox.model.HotWord;

public interface ItemClickCallback {

    void onItemClick(View view, HotWord item);
}
