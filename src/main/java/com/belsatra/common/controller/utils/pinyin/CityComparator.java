/*
 * Orders CityEntity records for a grouped list. The sortLetter group decides first, with "@"
 * before every other group and "#" after every other group, and pinyin decides within a group.
 */
package com.belsatra.common.controller.utils.pinyin;

import com.belsatra.common.model.jentity.CityEntity;

import java.util.Comparator;

/**
 * 城市列表的顺序："@"在最前，"#"在最后，其余按首字母，再按拼音
 */
public final class CityComparator implements Comparator<CityEntity> {

    @Override
    public int compare(CityEntity a, CityEntity b) {
        // Two "@" or two "#" entries also fall here and compare by pinyin; sortLetter and pinyin
        // must not be null.
        if (a.sortLetter.equals(b.sortLetter)) {
            return a.pinyin.compareTo(b.pinyin);
        }
        // For example "@" against "B" gives -1, and "B" against "#" also gives -1.
        if ("@".equals(a.sortLetter) || "#".equals(b.sortLetter)) {
            return -1;
        }
        if ("#".equals(a.sortLetter) || "@".equals(b.sortLetter)) {
            return 1;
        }
        // Ordinary letters compare as strings, e.g. "A" before "B".
        return a.sortLetter.compareTo(b.sortLetter);
    }

}
