package com.base.main;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the outside web-view library's NDWebView (package com.base.main, served by no
 * registry): a plain WebView, of which the search code calls loadUrl.
 */
public class NDWebView extends WebView {

    public NDWebView(Context context) {
        super(context);
    }

    public NDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
