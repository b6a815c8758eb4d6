package com.nd.hilauncherdev.shop.ndcomplatform;

/**
 * The keys that sign the shop's download links; a link names the key it used by its index (ts).
 * The server's real keys are not part of this project: these are placeholders.
 */
public class SignKeyTable {

    public static final String[] KEYS = {"SIGN_KEY_0", "SIGN_KEY_1", "SIGN_KEY_2", "SIGN_KEY_3"};

    private static int next;

    public static synchronized int nextIndex() {
        next = (next + 1) % KEYS.length;
        return next;
    }
}
