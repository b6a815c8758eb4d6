/*
 * Callback run with the view when the marquee moves on to its next item.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.view.View;

public interface ViewCallback {

    void onNextItem(View view);
}
