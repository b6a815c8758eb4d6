package com.nd.hilauncherdev.settings;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;

/**
 * The frame the settings screens share: a header with Back and the title over the screen's
 * preference list.
 */
final class SettingsScreens {

    private SettingsScreens() {
    }

    static MyphoneContainer container(Activity activity, int title, View.OnClickListener back) {
        MyphoneContainer container = new MyphoneContainer(activity);
        ListView list = new ListView(activity);
        list.setId(android.R.id.list);
        container.initView(activity.getString(title), list, 0);
        container.setGoBackListener(back);
        return container;
    }
}
