package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of U+8F9F to U+9FA5, indexed by offset from U+8F9F.
 */
public class PinyinDict4 {

    private static String[] table;

    public static synchronized String[] getTable() {
        if (table == null) {
            table = PinyinBlock.build('\u8F9F', '\u9FA5');
        }
        return table;
    }

}
