/*
 * Hosts the guide's sliding view with a dot light bar and a single page holding two
 * NewSlidingCallback items sized to the screen. The sliding view reports back through
 * SlidingCallback. onIndexSelected just finishes the activity. onConfirmed first broadcasts a
 * download request with the recommended app's name, URL and package when the box was checked. Back
 * is ignored, and onDestroy kills the app's own process.
 */
package com.nd.hilauncherdev.readme;

import com.nd.android.pandahome2.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlidingData;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.kitset.util.ActivityUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页界面
 *
 */
public class ReadMeNewActivity extends HiActivity implements SlidingCallback {

    private ReadMeSlidingView mSlidingView;
    private CommonLightbar mPageIndexView;
    /**
     * Raw list of SlidingData pages. initPages creates it before setupViews passes it to the
     * sliding view.
     */
    private List mPages;

    private void initPages() {
        mPages = new ArrayList();
    }

    private void setupViews() {
        mSlidingView = (ReadMeSlidingView) findViewById(R.id.sliding_view);
        mSlidingView.setList(mPages);
        // Looping is disabled so the guide pages cannot wrap around.
        mSlidingView.setLoopEnabled(false);
        mSlidingView.setListener(this);

        // set up page indexes
        mPageIndexView = (CommonLightbar) findViewById(R.id.pageIndex);
        mPageIndexView.setSelectedLighter(getResources().getDrawable(R.drawable.widget_lightbar_dot_focus));
        mPageIndexView.setNormalLighter(getResources().getDrawable(R.drawable.widget_lightbar_dot_normal));

        // The light bar is attached to the sliding view so its dots follow the current page.
        mSlidingView.setLightbar(mPageIndexView);
    }

    private void addPage() {
        mPages.add(createPage());
    }

    private SlidingData createPage() {
        List widgets = new ArrayList();
        widgets.add(new NewSlidingCallback(this));
        widgets.add(new NewSlidingCallback(this));
        SlidingData data = new CommonSlidingData(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), 1, 1, widgets);
        return data;
    }

    @Override
    public void onIndexSelected(int index) {
        finish();
    }

    @Override
    public void onConfirmed(boolean checked, String appName, String appUrl, String packageName) {
        if (checked) {
            // The recommended app's name, URL and package travel as extras on this custom
            // broadcast action, sent through the launcher's context.
            Intent intent = new Intent("com.nd.android.ilauncher.auto_down_app");
            intent.putExtra("recommendAppName", appName);
            intent.putExtra("recommendAppUrl", appUrl);
            intent.putExtra("recommendAppPackageName", packageName);
            LauncherState.getContext().sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.setup(this);
        // The list must exist before setupViews hands it to the sliding view, and the page is
        // added only after setup.
        initPages();
        setContentView(R.layout.sliding_view_view);
        setupViews();
        addPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kills the app's own process; any exception in this block is swallowed.
        try {
            Process.killProcess(Process.myPid());
            mSlidingView.unregister();
        } catch (Exception e) {
        }
    }
}
