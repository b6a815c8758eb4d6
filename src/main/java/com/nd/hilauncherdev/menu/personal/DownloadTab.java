package com.nd.hilauncherdev.menu.personal;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;

import java.util.List;

/**
 * The download manager's pages: apps, the downloaded themes (SHOW_TYPE 0), and the other files;
 * each list page shows the downloads of its file types, with a clear-all footer.
 */
enum DownloadTab {
    TAB_APP(R.string.download_tab_apps, true, DownloadFileType.FILE_APK, DownloadFileType.FILE_DYNAMIC_APK),
    TAB_THEME(R.string.personal_setting_downloaded_themes, false, (DownloadFileType[]) null),
    TAB_OTHER(R.string.download_tab_others, true, DownloadFileType.FILE_FONT, DownloadFileType.FILE_WALLPAPER,
            DownloadFileType.FILE_RING, DownloadFileType.FILE_UPDATE_ZIP);

    final int titleRes;
    final boolean showFooter;
    final DownloadFileType[] types;

    View view;
    ListView listView;
    BaseAdapter adapter;
    FooterView footerView;
    View loadingView;
    View emptyView;
    List<BaseDownloadInfo> downloads;

    DownloadTab(int titleRes, boolean showFooter, DownloadFileType... types) {
        this.titleRes = titleRes;
        this.showFooter = showFooter;
        this.types = types;
    }

    static DownloadTab fromIndex(int index) {
        return values()[index];
    }

    /** The page index that SHOW_TYPE asks for: 0 the themes, else the first. */
    static int fromShowType(int showType) {
        return showType == 0 ? TAB_THEME.ordinal() : 0;
    }

    /** Shows the page's empty (or failed) line in place of its list. */
    void showError(boolean show) {
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (listView != null) {
            listView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
