/*
 * Computes a pinyin index letter for a community name once, in the constructor, and sorts by that
 * letter. ASCII letters map to themselves in upper case. Other first characters are encoded in
 * GB2312 and, when they take two bytes, located within the BOUNDS ranges. Anything else becomes #.
 */
package com.beltetix.island.bean;

import java.io.UnsupportedEncodingException;

/**
 * 小区名称及其拼音首字母（A-Z，其余为 #），按首字母排序，# 排在最后
 */
public class ContactPerson implements Comparable<ContactPerson> {

    // GB2312 一级汉字中各拼音首字母的起始编码，最后一个为结束编码
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    /**
     * Holds 23 letters for the 24 bounds, so index i pairs with the range from BOUNDS[i] up to
     * BOUNDS[i+1]; I, U and V have no range.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public String name;
    public String firstLetter;

    public ContactPerson(String name) {
        this.name = name;
        this.firstLetter = firstLetter(name);
    }

    private static String firstLetter(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Masking with 0xFF undoes Java's signed bytes, so bytes B0 and A1 give code
                // 0xB0A1, which falls in the first range and yields A.
                int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                        return String.valueOf(LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }

    @Override
    public int compareTo(ContactPerson o) {
        // Equal letters compare as 0, so names sharing a letter are not ordered among themselves.
        if (firstLetter.equals(o.firstLetter)) {
            return 0;
        }
        if (firstLetter.equals("#")) {
            return 1;
        }
        if (o.firstLetter.equals("#")) {
            return -1;
        }
        return firstLetter.compareTo(o.firstLetter);
    }
}
