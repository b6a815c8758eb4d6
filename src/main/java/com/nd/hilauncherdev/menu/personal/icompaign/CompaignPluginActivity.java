package com.nd.hilauncherdev.menu.personal.icompaign;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;

/**
 * The campaigns page of the personal centre: the campaign given in the extra postUrl, else the campaign list.
 * The page's address is the string resource personal_campaign_url, so runs can point it at a local server.
 * The personal centre's other web pages are this page with their own title and address.
 */
public class CompaignPluginActivity extends HiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        MyphoneContainer container = new MyphoneContainer(this);
        setContentView(container);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        container.initView(getString(getTitleRes()), webView, 0);
        container.setGoBackListener(new CloseListener(this));
        String url = getIntent().getStringExtra("postUrl");
        webView.loadUrl(url != null && url.length() > 0 ? url : getString(getUrlRes()));
    }

    protected int getTitleRes() {
        return R.string.personal_campaign_title;
    }

    protected int getUrlRes() {
        return R.string.personal_campaign_url;
    }
}
