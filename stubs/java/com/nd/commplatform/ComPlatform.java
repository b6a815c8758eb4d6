package com.nd.commplatform;

/**
 * Stand-in for the account platform SDK (sign-in), which is not served by any package
 * registry. No one is signed in unless a test's own call sets a session.
 */
public class ComPlatform {

    private static final ComPlatform instance = new ComPlatform();

    private String sessionId;
    private String userId;
    private String nickname;

    public static ComPlatform getInstance() {
        return instance;
    }

    /**
     * Sets the signed-in user; for tests only (null signs out).
     */
    public void setSession(String sessionId, String userId, String nickname) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.nickname = nickname;
    }

    /** The session id, null while no one is signed in. */
    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
