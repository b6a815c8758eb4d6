package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of U+7F37 to U+8F9E, indexed by offset from U+7F37.
 */
public class PinyinDict3 {

    private static String[] table;

    public static synchronized String[] getTable() {
        if (table == null) {
            table = PinyinBlock.build('\u7F37', '\u8F9E');
        }
        return table;
    }

}
