package com.nd.hilauncherdev.kitset.util;

import android.content.ComponentName;

import java.security.MessageDigest;
import java.text.Collator;
import java.util.Locale;

/**
 * String helpers shared by every area: emptiness, parsing, theme icon keys and title ordering.
 */
public class StringUtils {

    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    /** True for null or a zero-length sequence. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The number in s, or def when s is empty or not a whole number. */
    public static int toInt(String s, int def) {
        if (isEmpty(s)) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Key of a component's icon in a theme: the class name lower-cased with dots turned into
     * underscores, e.g. "com.Foo.Bar" becomes "com_foo_bar". Null gives "".
     */
    public static String toThemeKey(ComponentName component) {
        if (component == null) {
            return "";
        }
        return component.getClassName().toLowerCase().replace('.', '_');
    }

    /** Hex MD5 of s, a short name that is safe in file names. */
    public static String hash(String s) {
        if (s == null) {
            s = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    /**
     * A search keyword in plain form: null gives "", full-width letters, digits and spaces become
     * their ASCII forms, and the ends are trimmed.
     */
    public static String normalize(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\u3000') {
                c = ' ';
            } else if (c >= '\uFF01' && c <= '\uFF5E') {
                c = (char) (c - 0xFEE0);
            }
            sb.append(c);
        }
        return sb.toString().trim();
    }

    /** Orders titles the way a Chinese reader sorts them (Chinese by pinyin); null sorts first. */
    public static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return COLLATOR.compare(a, b);
    }
}
