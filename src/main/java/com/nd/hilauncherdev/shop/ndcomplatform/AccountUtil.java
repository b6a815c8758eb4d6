package com.nd.hilauncherdev.shop.ndcomplatform;

import android.content.Context;

import com.nd.commplatform.ComPlatform;

/**
 * Account data of the signed-in user.
 */
public class AccountUtil {

    /**
     * The coin balance last saved, "0" before any sign-in.
     */
    public static String getBalance(Context context) {
        return ShopSession.prefs(context).getString("balance", "0");
    }

    /**
     * The account data of the platform's current session, or null when no one is signed in.
     * The balance kept so far is carried over.
     */
    public static LoginResult fetchLoginResult(Context context, String type, boolean refresh, int source) {
        ComPlatform platform = ComPlatform.getInstance();
        String sid = platform.getSessionId();
        if (sid == null) {
            return null;
        }
        return new LoginResult(sid, platform.getUserId(), platform.getNickname(), getBalance(context));
    }

    /** The device parameters of a shop request, and the session of the signed-in user. */
    public static void appendUserParams(Context context, StringBuffer url) {
        ShopUrlUtils.appendParams(context, url);
        String sid = ComPlatform.getInstance().getSessionId();
        if (ShopSession.isLoggedIn() && sid != null) {
            url.append("&sessionid=").append(sid);
        }
    }
}
