package com.nd.hilauncherdev.kitset.codec;

import android.util.Base64;

/**
 * Standard Base64 with padding and no line breaks.
 */
public class Base64Encoder {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

}
