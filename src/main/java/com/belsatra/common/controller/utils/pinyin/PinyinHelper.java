/*
 * Converts text to lowercase pinyin without tones, one character at a time, through a lazily made
 * singleton that holds a fixed pinyin4j output format. A character with no reading, such as a
 * Latin letter, a digit or a punctuation mark, is copied unchanged. For example "A1" stays "A1",
 * so mixed text still gives a usable sort key.
 */
package com.belsatra.common.controller.utils.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写，不带声调），非汉字原样保留
 */
public final class PinyinHelper {

    /**
     * Set on the first call to getInstance and kept for the life of the process.
     */
    private static PinyinHelper instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_V the letter ü is written as v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public final String getPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        // text must not be null. An empty string returns "".
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a character it has no reading for, and that null
                // reaches the else branch below.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 以上格式组合有效，不会发生
            }
            // 多音字取第一个读音
            if (readings != null && readings.length > 0) {
                // Only the first reading is used, so a character with several readings always gets
                // the same one.
                pinyin.append(readings[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }

}
