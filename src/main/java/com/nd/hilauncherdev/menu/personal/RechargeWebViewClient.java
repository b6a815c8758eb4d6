/*
 * Tracks each page load with a failure flag: an error shows the failure text, and the finish
 * callback hides the status line only when no error came first.
 */
package com.nd.hilauncherdev.menu.personal;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.android.pandahome2.R;

/** The recharge record page: the status line shows until it loads, or says it could not. */
class RechargeWebViewClient extends WebViewClient {

    final PersonalRechargeRecordActivity activity;

    private boolean loadFailed;

    RechargeWebViewClient(PersonalRechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!loadFailed) {
            activity.statusText.setVisibility(View.GONE);
        }
        // Cleared on every finish, so the next load starts as a success. For example, a failed
        // load followed by a good one hides the line on the second finish.
        loadFailed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;
        activity.statusText.setVisibility(View.VISIBLE);
        activity.statusText.setText(R.string.recharge_record_failed);
    }
}
