package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of U+4E00 to U+5E66, indexed by offset from U+4E00.
 */
public class PinyinDict0 {

    private static String[] table;

    public static synchronized String[] getTable() {
        if (table == null) {
            table = PinyinBlock.build('\u4E00', '\u5E66');
        }
        return table;
    }

}
