/*
 * Wraps a list of goods types, each reduced to an id and a display name.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 大类下的商品类型（settingSelectDataFace/goodsTypeList）
 */
public class CategoryListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only id and name are kept per type.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
