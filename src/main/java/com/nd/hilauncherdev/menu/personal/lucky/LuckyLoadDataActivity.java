package com.nd.hilauncherdev.menu.personal.lucky;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.menu.personal.icompaign.CompaignPluginActivity;

/**
 * The lucky draw page of the personal centre, where points are spent.
 * The page's address is the string resource personal_lucky_url, so runs can point it at a local server.
 */
public class LuckyLoadDataActivity extends CompaignPluginActivity {

    @Override
    protected int getTitleRes() {
        return R.string.personal_lucky_title;
    }

    @Override
    protected int getUrlRes() {
        return R.string.personal_lucky_url;
    }
}
