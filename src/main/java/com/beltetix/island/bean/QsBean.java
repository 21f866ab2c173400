/*
 * Wraps one data record of phone, user name and head-portrait string. getData returns null when no
 * record was set, so callers check it before reading fields.
 */
package com.beltetix.island.bean;

/**
 * 骑手信息
 */
public class QsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;
        private String username;
        private String headportrait;

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadportrait() {
            return headportrait;
        }
    }
}
