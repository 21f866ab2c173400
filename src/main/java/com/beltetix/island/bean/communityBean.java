/*
 * Holds a list of communities, each with an id, a name and an areaid, all strings. Matching a
 * community to an area is a plain string comparison left to the caller.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 小区列表（settingSelectDataFace/communityList）
 */
public class communityBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String areaid;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAreaid() {
            return areaid;
        }
    }
}
