package com.nd.hilauncherdev.kitset.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds the pinyin tables from pinyin4j's data: lower case, no tones, "v" for u-umlaut.
 */
final class PinyinBlock {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinyinBlock() {
    }

    /**
     * One entry per character from first to last (both included): its readings joined by commas,
     * for example "zhong,chong". A character without a reading stands for itself.
     */
    static String[] build(char first, char last) {
        String[] table = new String[last - first + 1];
        for (int i = 0; i < table.length; i++) {
            table[i] = readings((char) (first + i));
        }
        return table;
    }

    private static String readings(char c) {
        String[] all = null;
        try {
            all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The format above is a valid combination.
        }
        Set<String> distinct = new LinkedHashSet<String>();
        if (all != null) {
            for (String s : all) {
                if (s != null && s.length() > 0) {
                    distinct.add(s);
                }
            }
        }
        if (distinct.isEmpty()) {
            return String.valueOf(c);
        }
        StringBuilder sb = new StringBuilder();
        for (String s : distinct) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s);
        }
        return sb.toString();
    }

}
