package com.nd.hilauncherdev.shop.ndcomplatform;

/**
 * The account data of a sign-in: session, user and balance.
 */
public class LoginResult {

    public String sessionId;
    public String userId;
    public String nickname;
    public String balance;

    public LoginResult(String sessionId, String userId, String nickname, String balance) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.nickname = nickname;
        this.balance = balance;
    }
}
