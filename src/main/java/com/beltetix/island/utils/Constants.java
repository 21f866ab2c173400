/*
 * Exposes the server base address as a mutable static, read from Url.URL once when Constants is
 * first loaded.
 */
package com.beltetix.island.utils;

import com.beltetix.island.context.Url;

/**
 * 常量
 */
public class Constants {
    public static String BASE_URL = Url.URL;
}
