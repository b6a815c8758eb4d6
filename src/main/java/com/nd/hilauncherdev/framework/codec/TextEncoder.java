package com.nd.hilauncherdev.framework.codec;

import com.nd.hilauncherdev.kitset.codec.Base64Encoder;

import java.nio.charset.StandardCharsets;

/**
 * Text made safe to send or store: its UTF-8 bytes in Base64.
 */
public class TextEncoder {

    public static String encode(String text) {
        return new String(Base64Encoder.encode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII);
    }
}
