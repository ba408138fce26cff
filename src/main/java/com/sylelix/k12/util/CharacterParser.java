/*
 * Turns a string into lowercase pinyin letters through pinyin4j. One shared instance is used, and
 * its output format is set once and only read afterwards.
 */
package com.sylelix.k12.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells names in pinyin so that contacts sort and index by their sound: "张三" gives "zhangsan".
 */
public class CharacterParser {

    private static final CharacterParser instance = new CharacterParser();

    /**
     * Lowercase, no tone marks, ü written as v, so 绿 gives "lv".
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * Each Chinese character becomes its first (most common) reading without tone, ü written as v;
     * other characters stay, lower-cased, so "Anna" gives "anna" and sorts with the spelled names.
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        // chs must not be null; an empty string gives an empty result.
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format above is a valid combination.
            }
            // pinyin4j gives no reading for a char that is not Chinese, so Latin letters, digits
            // and spaces take the else branch. Example: "李A1" gives "lia1".
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
