package com.nd.hilauncherdev.shop.ndcomplatform;

/**
 * Told by ShopSession how a sign-in goes: session received, sign-in complete or failed, account
 * data loaded, and the result of a recharge.
 */
public interface LoginCallback {

    void onSessionReceived(String sid);

    void onRechargeResult(boolean result);

    void onLoginFailed();

    void onAccountLoaded();

    void onLoginComplete();
}
