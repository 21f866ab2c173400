/*
 * Holds the rows under orderArray, not data as most beans here do. Each row has order number,
 * consignee, address and success time, all strings. The list field stays null until one is set, so
 * callers must check it before iterating.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 骑手某一天的历史订单
 */
public class ReadyOrderBean {
    private List<OrderArrayBean> orderArray;

    public List<OrderArrayBean> getOrderArray() {
        return orderArray;
    }

    public static class OrderArrayBean {
        private String orderno;
        private String consignee;
        private String address;
        private String successtime;

        public String getOrderno() {
            return orderno;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getAddress() {
            return address;
        }

        public String getSuccesstime() {
            return successtime;
        }
    }
}
