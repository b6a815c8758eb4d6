/*
 * Search-dismiss callback that closes the owning widget view's search popup once the search box
 * reports it was dismissed.
 */
package com.nd.hilauncherdev.widget.baidu;

import com.nd.hilauncherdev.drawer.view.searchbox.OnSearchDismissListener;

/**
 * 关闭搜索窗口
 */
class DismissListener implements OnSearchDismissListener {
    final WidgetView widgetView;

    DismissListener(WidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onDismiss() {
        widgetView.searchPopup.dismiss();
    }

}
