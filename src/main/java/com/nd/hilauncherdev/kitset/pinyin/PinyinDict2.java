package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of U+6ECF to U+7F36, indexed by offset from U+6ECF.
 */
public class PinyinDict2 {

    private static String[] table;

    public static synchronized String[] getTable() {
        if (table == null) {
            table = PinyinBlock.build('\u6ECF', '\u7F36');
        }
        return table;
    }

}
