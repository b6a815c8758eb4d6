package com.nd.hilauncherdev.shop.ndcomplatform;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.commplatform.ComPlatform;

/**
 * The shop's sign-in session through the account platform. The state and the last account data
 * are kept in the "shop_session" preferences; a sign-in reports to the caller if it is a
 * LoginCallback.
 */
public class ShopSession {

    private static final String PREFS = "shop_session";

    private static boolean loggedIn;

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        loggedIn = prefs(context).getBoolean("logged_in", false) && ComPlatform.getInstance().getSessionId() != null;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isLoggedIn(Context context) {
        return loggedIn;
    }

    public static void setLoggedIn(Context context, boolean value) {
        loggedIn = value;
        prefs(context).edit().putBoolean("logged_in", value).commit();
    }

    /**
     * Signs in with the account platform's session; without one the sign-in fails.
     */
    public static void login(Context context) {
        LoginCallback callback = context instanceof LoginCallback ? (LoginCallback) context : null;
        String sid = ComPlatform.getInstance().getSessionId();
        if (sid == null) {
            setLoggedIn(context, false);
            if (callback != null) {
                callback.onLoginFailed();
            }
            return;
        }
        setLoggedIn(context, true);
        if (callback != null) {
            callback.onSessionReceived(sid);
            callback.onLoginComplete();
        }
    }

    /**
     * Reads the account data again; the caller hears onAccountLoaded when signed in.
     */
    public static void fetchAccountInfo(Context context) {
        LoginResult r = AccountUtil.fetchLoginResult(context, "0", false, 0);
        if (r != null) {
            saveLoginResult(context, r);
            if (context instanceof LoginCallback) {
                ((LoginCallback) context).onAccountLoaded();
            }
        }
    }

    public static void saveLoginResult(Context context, LoginResult r) {
        prefs(context).edit().putString("session_id", r.sessionId).putString("user_id", r.userId)
                .putString("nickname", r.nickname).putString("balance", r.balance).commit();
        setLoggedIn(context, true);
    }
}
