package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of U+5E67 to U+6ECE, indexed by offset from U+5E67.
 */
public class PinyinDict1 {

    private static String[] table;

    public static synchronized String[] getTable() {
        if (table == null) {
            table = PinyinBlock.build('\u5E67', '\u6ECE');
        }
        return table;
    }

}
