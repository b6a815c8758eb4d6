/*
 * Collects the syllables of the five pinyin tables into a TreeSet, which sorts them and drops
 * duplicates, and caches the resulting array after the first call; synchronized, so only one
 * thread builds it.
 */
package com.nd.hilauncherdev.kitset.pinyin;

import java.util.TreeSet;

/**
 * Every pinyin syllable of the five dictionaries, sorted, for cutting typed pinyin into
 * syllables.
 */
public class PinyinSegmentDict {

    private static String[] table;

    public static synchronized String[] getTable() {
        if (table == null) {
            TreeSet<String> syllables = new TreeSet<String>();
            String[][] dicts = {PinyinDict0.getTable(), PinyinDict1.getTable(), PinyinDict2.getTable(),
                    PinyinDict3.getTable(), PinyinDict4.getTable()};
            for (String[] dict : dicts) {
                for (String entry : dict) {
                    for (String s : entry.split(",")) {
                        // Characters without a reading are stored as themselves, and this check
                        // keeps them out.
                        if (s.matches("[a-z]+")) {
                            syllables.add(s);
                        }
                    }
                }
            }
            table = syllables.toArray(new String[syllables.size()]);
        }
        return table;
    }

}
