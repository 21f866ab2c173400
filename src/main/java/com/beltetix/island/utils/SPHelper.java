/*
 * Wraps one named SharedPreferences file opened in private mode. Reads fall back to an empty
 * string or false. putValues writes a batch of pairs through a single editor.
 */
package com.beltetix.island.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类：一个名字一个文件
 */
public class SPHelper {
    private SharedPreferences sp;

    public SPHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * 保存多个值
     */
    public void putValues(ContentValue... values) {
        SharedPreferences.Editor editor = sp.edit();
        for (ContentValue value : values) {
            // Only Boolean keeps its type. Every other value, numbers included, is stored as text
            // through String.valueOf, so null becomes "null" and numbers must be read back with
            // getString.
            if (value.value instanceof Boolean) {
                editor.putBoolean(value.key, (Boolean) value.value);
            } else {
                editor.putString(value.key, String.valueOf(value.value));
            }
        }
        // commit writes synchronously before returning, so a read right after sees every value in
        // the batch.
        editor.commit();
    }

    public static class ContentValue {
        String key;
        Object value;

        public ContentValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
