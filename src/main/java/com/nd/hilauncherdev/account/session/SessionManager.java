package com.nd.hilauncherdev.account.session;

import com.nd.commplatform.ComPlatform;

/** The signed-in user's session, from the account platform; null while no one is signed in. */
public class SessionManager {

    public static String getSessionId() {
        return ComPlatform.getInstance().getSessionId();
    }
}
