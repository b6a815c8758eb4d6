package com.nd.hilauncherdev.shop.util.payment.space;

/**
 * Appends request parameters to a URL.
 */
public class UrlParamUtil {

    /** Adds name=value with "?" or "&" as the URL needs; the value goes as it is given. */
    public static void appendParam(StringBuffer url, String name, String value) {
        url.append(url.indexOf("?") < 0 ? '?' : '&').append(name).append('=').append(value == null ? "" : value);
    }
}
