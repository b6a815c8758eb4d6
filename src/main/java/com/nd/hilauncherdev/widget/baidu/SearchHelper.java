/*
 * Static helpers for the widget's search engine. They read the stored engine, build a query URL
 * per engine, set the matching hint text and icon, load searches or plain URLs into a web view,
 * and launch an in-package activity from a "ClassName:tab" string. Engines are numbered 0 to 3,
 * and -1 in buildSearchUrl means the stored engine.
 */
package com.nd.hilauncherdev.widget.baidu;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.main.NDWebView;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

import java.net.URLEncoder;

public class SearchHelper {

    public static int getSearchEngine() {
        return LauncherPreferences.getInstance().getWidgetSearchEngine();
    }

    public static String buildSearchUrl(String query, int engine) {
        return buildSearchUrl(query, engine, false);
    }

    public static String buildSearchUrl(String query, int engine, boolean forceMobileMode) {
        String prefix;
        // The one-argument encode uses the platform default charset and turns spaces into '+', so
        // the query "a b" becomes "a+b".
        String encoded = URLEncoder.encode(query);
        // forceMobileMode only changes the from parameter of the default URL; engines 1 to 3
        // ignore it.
        String searchUrl = forceMobileMode
                ? String.format("http://m.baidu.com/s?from=1000925i&word=%s", encoded)
                : String.format("http://m.baidu.com/s?from=1000925h&word=%s", encoded);

        if (-1 == engine) {
            engine = LauncherPreferences.getInstance().getWidgetSearchEngine();
        }

        // Engine 0 and any value outside 0 to 3 keep the default URL built above.
        switch (engine) {
            case 0:
                break;
            case 1:
                searchUrl = String.format("https://www.so.com/s?q=%s", encoded);
                break;
            case 2:
                // Engine 2 uses a different host in the overseas build.
                prefix = DataModelUtils.isOverseasVersion()
                        ? "https://www.google.com.hk/search?q=%s"
                        : "http://www.google.com/search?q=%s";
                searchUrl = String.format(prefix, encoded);
                break;
            case 3:
                searchUrl = String.format("https://www.sogou.com/web?query=%s", encoded);
                break;
        }

        return searchUrl;
    }

    /**
     * An unknown engine leaves both views unchanged; either view may be null and is then skipped.
     */
    public static void setSearchHint(int engine, ImageView iconView, TextView hintView) {
        switch (engine) {
            case 0:
                if (hintView != null) {
                    hintView.setHint(R.string.widget_hint_baidu);
                }
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.widget_btn_search_baidu);
                }
                break;
            case 1:
                if (hintView != null) {
                    hintView.setHint(R.string.widget_hint_so);
                }
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.widget_btn_search_so);
                }
                break;
            case 2:
                if (hintView != null) {
                    hintView.setHint(R.string.widget_hint_google);
                }
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.widget_btn_search_google);
                }
                break;
            case 3:
                if (hintView != null) {
                    hintView.setHint(R.string.widget_hint_sogou);
                }
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.widget_btn_search_sougou);
                }
                break;
        }
    }

    public static void loadSearchUrl(Context context, CharSequence query, int engine, NDWebView webView) {
        loadSearchUrl(context, query, engine, false, webView);
    }

    /**
     * context is not used here; query must not be null because toString is called on it.
     */
    public static void loadSearchUrl(Context context, CharSequence query, int engine, boolean forceMobileMode, NDWebView webView) {
        String searchUrl = buildSearchUrl(query.toString(), engine, forceMobileMode);
        webView.loadUrl(searchUrl);
    }

    /**
     * Splits on ':'. The first token is a class name inside this package, and an optional second
     * token is parsed as an Integer into the "tab" extra. For example, "com.x.A:2" starts com.x.A
     * with tab 2. A non-numeric tab is printed and the activity starts without the extra.
     */
    public static void openComponentUrl(Context context, String componentUrl) {
        if (componentUrl != null) {
            String[] toks = componentUrl.split(":");
            if (toks.length > 0) {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), toks[0]);
                if (toks.length > 1) {
                    try {
                        Integer num = Integer.valueOf(toks[1]);
                        intent.putExtra("tab", num);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                IntentUtils.startActivitySafely(context, intent);
            }
        }
    }

    public static void loadPlainUrl(Context context, String url, int engine, NDWebView webView) {
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        webView.loadUrl(url);
    }

}
