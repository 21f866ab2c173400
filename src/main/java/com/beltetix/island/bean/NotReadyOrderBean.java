/*
 * Holds a rider's order list with a message. Each order has an id, consignee contact and address,
 * order number, amounts, pay, take, predicted delivery and success times, a remark, and a nested
 * user with name and phone. The outer bean and both nested classes are Serializable, since
 * serializing the list needs every element and its user to be serializable too.
 */
package com.beltetix.island.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 骑手订单列表（待接单、配送中、已完成），整个传给订单详情
 */
public class NotReadyOrderBean implements Serializable {
    private String message;
    /**
     * HistoryAdapter-style row counts come from an array like this, so an empty list yields no
     * rows.
     */
    private List<OrderArrayBean> orderArray;

    public String getMessage() {
        return message;
    }

    public List<OrderArrayBean> getOrderArray() {
        return orderArray;
    }

    public static class OrderArrayBean implements Serializable {
        private String id;
        private String isNewUserOrder;
        private String consignee;
        /**
         * This is an order-level phone, separate from the nested user's phone field; the two are
         * read through different getters.
         */
        private String phone;
        private String address;
        private String orderno;
        /**
         * payprice and postage are separate strings; nothing here sums them.
         */
        private String payprice;
        private String postage;
        private String paytime;
        private String remark;
        /**
         * All times are strings, so ordering or comparing them needs parsing first.
         */
        private String taketime;
        private String predicdeliverytime;
        private String successtime;
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getIsNewUserOrder() {
            return isNewUserOrder;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPayprice() {
            return payprice;
        }

        public String getPostage() {
            return postage;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getRemark() {
            return remark;
        }

        public String getTaketime() {
            return taketime;
        }

        public String getPredicdeliverytime() {
            return predicdeliverytime;
        }

        public String getSuccesstime() {
            return successtime;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean implements Serializable {
            private String username;
            private String phone;

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
