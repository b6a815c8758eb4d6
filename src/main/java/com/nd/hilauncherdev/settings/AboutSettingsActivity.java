/*
 * Builds a screen showing the launcher's version name and a check update button inside the common
 * titled container. The button's click listener gets this activity, and updateHandler, made on the
 * UI thread in onCreate, lets its answer reach the UI; the container's back button finishes the
 * activity.
 */
package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

/**
 * About: the launcher's version, and a button that asks the update server for a newer one.
 */
public class AboutSettingsActivity extends HiActivity {

    /** Runs the update check's answer on the UI thread. */
    Handler updateHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Created in onCreate, the handler is bound to the UI thread's looper, so anything posted
        // to it runs there.
        updateHandler = new Handler();
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView version = new TextView(this);
        version.setText(getString(R.string.settings_about_version, DeviceUtil.getVersionName(this)));
        content.addView(version);
        Button check = new Button(this);
        check.setId(R.id.settings_check_update);
        check.setText(R.string.settings_check_update);
        check.setOnClickListener(new CheckUpdateClickListener(this, this));
        content.addView(check);
        MyphoneContainer container = new MyphoneContainer(this);
        container.initView(getString(R.string.settings_about_title), content, 0);
        container.setGoBackListener(new HomeSettingsBackListener(this));
        setContentView(container);
    }
}
