/*
 * Converts Chinese text to pinyin using five lookup tables that together cover code points 0x4E00
 * through 0x9FA5, each indexed by the offset from its block start. toPinyin joins the readings
 * into one space-separated string, getPinyinSegments keeps each character's comma-separated
 * readings as an array, and getInitials takes the first letter of each first reading. A run of
 * ASCII letters and digits becomes one token, and all other characters are dropped. toSplitPinyin
 * and segmentWords cut a Latin pinyin string into syllables greedily, using containsPrefix against
 * the segment dictionary.
 */
package com.nd.hilauncherdev.kitset;

import com.nd.hilauncherdev.kitset.pinyin.PinyinDict0;
import com.nd.hilauncherdev.kitset.pinyin.PinyinDict1;
import com.nd.hilauncherdev.kitset.pinyin.PinyinDict2;
import com.nd.hilauncherdev.kitset.pinyin.PinyinDict3;
import com.nd.hilauncherdev.kitset.pinyin.PinyinDict4;
import com.nd.hilauncherdev.kitset.pinyin.PinyinSegmentDict;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinyinUtil {

    public static String[] table = null;

    /**
     * Appended after every token that toPinyin emits, except an ASCII run that ends the word, so
     * the output usually ends with a space.
     */
    public static String SEPARATOR = " ";

    /**
     * Separates alternative readings inside one dictionary entry; splitByComma splits on it.
     */
    public static char LIST_SEPARATOR = ',';

    /**
     * Each start value is index 0 of its table, so the tables need at least 4199, 4200, 4200, 4200
     * and 4103 entries; for example 0x5E67 - 0x4E00 = 4199, and the last block runs inclusively
     * from 0x8F9F to 0x9FA5. A character at U+4E2D reads dict0[45].
     */
    private static int CJK_BLOCK_0_START = 0x4E00;
    private static int CJK_BLOCK_1_START = 0x5E67;
    private static int CJK_BLOCK_2_START = 0x6ECF;
    private static int CJK_BLOCK_3_START = 0x7F37;
    private static int CJK_BLOCK_4_START = 0x8F9F;
    private static int CJK_BLOCK_4_END = 0x9fa5;

    /**
     * Convert Chinese words to pinyin (full pinyin).
     *
     * @param word Words to be converted to pinyin
     * @return Pinyin
     */
    public static String toPinyin(String word) {
        // An empty word yields an empty string without loading the tables.
        if (StringUtils.isEmpty(word)) {
            return "";
        }

        String result = "";
        String[] dict0 = PinyinDict0.getTable();
        String[] dict1 = PinyinDict1.getTable();
        String[] dict2 = PinyinDict2.getTable();
        String[] dict3 = PinyinDict3.getTable();
        String[] dict4 = PinyinDict4.getTable();

        final StringBuilder sb = new StringBuilder();
        final int n = word.length();
        for (int i = 0; i < n; i++) {
            char c = word.charAt(i);
            // The same character as an int, used for the range comparisons below.
            int ic = word.charAt(i);

            if (ic >= CJK_BLOCK_0_START && ic < CJK_BLOCK_1_START) {
                sb.append(dict0[ic - CJK_BLOCK_0_START]);
                sb.append(SEPARATOR);
            } else if (ic >= CJK_BLOCK_1_START && ic < CJK_BLOCK_2_START) {
                sb.append(dict1[ic - CJK_BLOCK_1_START]);
                sb.append(SEPARATOR);
            } else if (ic >= CJK_BLOCK_2_START && ic < CJK_BLOCK_3_START) {
                sb.append(dict2[ic - CJK_BLOCK_2_START]);
                sb.append(SEPARATOR);
            } else if (ic >= CJK_BLOCK_3_START && ic < CJK_BLOCK_4_START) {
                sb.append(dict3[ic - CJK_BLOCK_3_START]);
                sb.append(SEPARATOR);
            } else if (ic >= CJK_BLOCK_4_START && ic <= CJK_BLOCK_4_END) {
                sb.append(dict4[ic - CJK_BLOCK_4_START]);
                sb.append(SEPARATOR);
            } else {
                // Characters outside the five blocks that are not ASCII letters or digits, such as
                // spaces and punctuation, add nothing to the output.
                if (isAsciiAlnum(c)) {
                    sb.append(c);
                    // 处理类似S03及a5字符
                    while(i < n - 1){
                        i++;
                        // 提前算出以下次循环可能存在的字符
                        char nextC = word.charAt(i);
                        if(isAsciiAlnum(nextC)){
                            sb.append(nextC);
                        }else{
                            // 如果不存在则加分隔符，并且将i-1
                            sb.append(SEPARATOR);
                            i--;
                            break;
                        }
                    }
                }
            }
        }
        result = sb.toString();
        return result;
    }


    /**
     * Splits a pinyin string into syllables, each followed by the given separator.
     *
     * @param word  Pinyin string to be split
     * @param split_char  Separator appended after each syllable
     * @return split pinyin
     */
    public static String toSplitPinyin(final String word, String split_char) {
        // Grows the current piece while some dictionary entry still starts with it. When adding
        // character i breaks that, it emits the piece before i plus split_char and restarts the
        // piece at i. The last piece is emitted at the final character. An empty word returns "".
        // If the very first character starts no entry, the piece before it is empty, so a lone
        // split_char is emitted first.
        int word_size = 0, pos = 0;
        String ret = "";
        String[] dict = null;
        dict = PinyinSegmentDict.getTable();

        word_size = word.length();
        for (int i = 0; i < word_size; i++) {
            if (!containsPrefix(dict, word.substring(pos,i+1))){
                ret += word.substring(pos,i) + split_char ;
                pos = i;
            }

            if(i == word_size - 1){
                ret += word.substring(pos, i+1) + split_char;
            }
        }
        return ret;
    }

    private static boolean isAsciiAlphabet(char ch) {
        return ((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z'));
    }

    private static boolean isAsciiNumber(char ch) {
        return ((ch >= '0') && (ch <= '9'));
    }

    public static boolean isAsciiAlnum(char ch) {
        return isAsciiAlphabet(ch) || isAsciiNumber(ch);
    }

    /**
     * Binary search over the sorted dictionary for an entry that starts with the prefix
     * followed only by letters.
     */
    public static boolean containsPrefix(final String[] dict, final String prefix) {
        // Binary search over a sorted dictionary; an empty array leaves high at -1 and returns
        // false at once. At each probe it first tests for a direct prefix match, then moves left
        // or right by comparing the probe with the prefix itself. Because the prefix is spliced
        // into a regular expression, a pattern that fails to compile is printed and the search
        // continues on the ordering test alone.
        int low = 0;
        int high = dict.length;
        int n;
        int delt;

        high--;
        while (low <= high) {
            // The unsigned shift halves the sum as an unsigned value, so the midpoint stays
            // nonnegative even if low + high overflowed.
            n = (low + high) >>> 1;

            String word = dict[n];
            try {
                if (word.matches(prefix + "[a-zA-Z]*"))
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Entries that start with the prefix sort at or after it, so any entry not less than
            // the prefix sends the search left, toward the first such entry.
            delt = word.compareTo(prefix);

            if (delt < 0) {
                low = n + 1;
            } else {
                high = n - 1;
            }
        }

        return false;
    }

    /**
     * Acquisition of word initials.
     *
     * @param word  The word
     * @return  The initial of word
     */
    public static String getInitials(String word){
        // Takes the first character of the first reading of each segment; for "a5" followed by a
        // Chinese character it gives 'a' plus that character's leading pinyin letter. An empty
        // word gives "".
        String initials = "";

        String[][] segs = getPinyinSegments(word);
        if (segs != null) {
            for (String[] seg : segs) {
                char ch = seg[0].charAt(0);
                initials += ch;
            }
        }

        return initials;
    }

    /**
     * Converts each Chinese character, or each run of ASCII letters and digits,
     * to its list of readings.
     *
     * @param word Words to be converted
     * @return one array of readings per character or run, or null for an empty word
     */
    public static String[][] getPinyinSegments(String word){
        // Unlike toPinyin, an empty word gives null here, which getInitials turns into an empty
        // result.
        if (StringUtils.isEmpty(word)) {
            return null;
        }

        List tokens = new ArrayList();
        final int n = word.length();
        for (int i = 0; i < n; i++) {
            char c = word.charAt(i);
            int ic = word.charAt(i);

            if (ic >= CJK_BLOCK_0_START && ic < CJK_BLOCK_1_START) {
                String term = PinyinDict0.getTable()[ic - CJK_BLOCK_0_START];
                tokens.add(splitByComma(term));
            } else if (ic >= CJK_BLOCK_1_START && ic < CJK_BLOCK_2_START) {
                String term = PinyinDict1.getTable()[ic - CJK_BLOCK_1_START];
                tokens.add(splitByComma(term));
            } else if (ic >= CJK_BLOCK_2_START && ic < CJK_BLOCK_3_START) {
                String term = PinyinDict2.getTable()[ic - CJK_BLOCK_2_START];
                tokens.add(splitByComma(term));
            } else if (ic >= CJK_BLOCK_3_START && ic < CJK_BLOCK_4_START) {
                String term = PinyinDict3.getTable()[ic - CJK_BLOCK_3_START];
                tokens.add(splitByComma(term));
            } else if (ic >= CJK_BLOCK_4_START && ic <= CJK_BLOCK_4_END) {
                String term = PinyinDict4.getTable()[ic - CJK_BLOCK_4_START];
                tokens.add(splitByComma(term));
            } else {
                // A run of ASCII letters and digits becomes a single one-element array, because
                // the run has no commas to split on.
                if (isAsciiAlnum(c)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(c);
                    while (i < n - 1) {
                        i++;
                        char next = word.charAt(i);
                        if (isAsciiAlnum(next)) {
                            sb.append(next);
                        } else {
                            // Steps back so that the outer loop's i++ revisits the
                            // non-alphanumeric character.
                            i--;
                            break;
                        }
                    }

                    if (sb.length() > 0) {
                        String term = sb.toString();
                        tokens.add(splitByComma(term));
                    }
                }
            }
        }

        return (String[][]) tokens.toArray(new String[tokens.size()][]);
    }


    /**
     * Splits a pinyin string into syllables.
     *
     * @param word Pinyin string to be split
     * @return syllables
     */
    public static String[] segmentWords(final String word){
        // The same greedy split as toSplitPinyin, but it collects the pieces into an array and
        // drops the empty piece produced when the first character starts no entry. An empty word
        // gives an empty array.
        int word_size = 0, pos = 0;
        String[] dict = null;
        List tokens = new ArrayList();

        dict = PinyinSegmentDict.getTable();
        word_size = word.length();
        for (int i = 0; i < word_size; i++) {
            if (!containsPrefix(dict, word.substring(pos, i + 1))) {
                String s = word.substring(pos, i);
                if (s != null && s.length() > 0)
                    tokens.add(s);
                pos = i;
            }
            if (i == word_size - 1) {
                tokens.add(word.substring(pos, i + 1));
            }
        }
        return (String[]) tokens.toArray(new String[0]);
    }

    public static boolean containsChinese(String word) {
        // Uses the same 4E00–9FA5 range as the tables and compiles the pattern on every call; one
        // match anywhere is enough to return true.
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(word);
        boolean flg = false;

        if (matcher.find()) {
            flg = true;
        }

        return flg;
    }

    /**
     * Splits on LIST_SEPARATOR and drops empty pieces; "a,,b," gives ["a","b"], a string without
     * commas gives itself, and an empty string gives an empty array.
     */
    private static String[] splitByComma(String s) {
        final List list = new ArrayList();
        final int n = s.length();

        int start = 0, end = 0;
        for (int i = 0; i < n; i++) {
            char c = s.charAt(i);
            if (c == LIST_SEPARATOR) {
                end = i;
                String subs = s.substring(start, end);
                if (subs.length() > 0)
                    list.add(subs);
                start = i + 1;
                end = start;
            }
        }
        // Picks up the text after the last separator. It is skipped when the string ends with a
        // separator, because start then equals n.
        if (start < n) {
            end = n;
            String subs = s.substring(start, end);
            if (subs.length() > 0)
                list.add(subs);
        }

        return (String[]) list.toArray(new String[list.size()]);
    }

}
