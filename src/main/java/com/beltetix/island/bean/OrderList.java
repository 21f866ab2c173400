/*
 * Holds an order list as a list of DataBean rows. Each row carries id, name, price, count, add
 * time, status and image, all as strings with getters only. Nothing here parses or checks them, so
 * price and count stay text, and a field that is never set stays null.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 订单列表
 */
public class OrderList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String orderName;
        private String orderprice;
        private String countNum;
        private String addtime;
        private String status;
        private String orderimg;

        public String getId() {
            return id;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderprice() {
            return orderprice;
        }

        public String getCountNum() {
            return countNum;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderimg() {
            return orderimg;
        }
    }
}
