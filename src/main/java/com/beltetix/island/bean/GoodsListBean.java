/*
 * Keeps only the id of each goods entry in a shop's list.
 */
package com.beltetix.island.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺商品列表，作为 "goodsListBean" 传给商品详情
 */
public class GoodsListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable because the outer bean's list is serialized with it.
     */
    public static class DataBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
