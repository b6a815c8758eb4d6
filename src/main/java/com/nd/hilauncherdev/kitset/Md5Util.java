/*
 * Computes MD5 digests of byte arrays or strings, and can Base64-encode the 16-byte result as
 * text. Each call obtains a fresh MessageDigest, so callers share no digest state.
 */
package com.nd.hilauncherdev.kitset;

import com.nd.hilauncherdev.kitset.codec.Base64Encoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static MessageDigest getMd5Digest() {
        return getDigest("MD5");
    }

    final static MessageDigest getDigest(final String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (final NoSuchAlgorithmException e) {
            // A missing algorithm becomes an unchecked exception that carries only the original
            // message.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] md5(final byte[] bytes) {
        return getMd5Digest().digest(bytes);
    }

    public static byte[] md5Bytes(final String data) {
        // String.getBytes uses the platform default charset, so the same text can hash differently
        // under different default charsets.
        return md5(data.getBytes());
    }

    public static String md5Encoded(final String data) {
        return new String(Base64Encoder.encode(md5Bytes(data)));
    }

}
