/*
 * Treats null and whitespace-only text as empty. isMobile needs the whole string to match the
 * pattern, so leading or trailing spaces make it fail.
 */
package com.beltetix.island.utils;

/**
 * 字符串工具类
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobile(String str) {
        return str != null && str.matches("1\\d{10}");
    }
}
