package com.nd.hilauncherdev.menu.personal.assist;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.menu.personal.icompaign.CompaignPluginActivity;

/**
 * The personal assistant page of the personal centre.
 * The page's address is the string resource personal_assist_url, so runs can point it at a local server.
 */
public class PersonalAssistActivity extends CompaignPluginActivity {

    @Override
    protected int getTitleRes() {
        return R.string.personal_assist_title;
    }

    @Override
    protected int getUrlRes() {
        return R.string.personal_assist_url;
    }
}
