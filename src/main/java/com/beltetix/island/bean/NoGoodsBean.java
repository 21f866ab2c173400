/*
 * Holds one order's detail: an order data block with prices, order number, times, points, remark
 * and pickup code, the goods list, a separate list of quantities, and the default delivery
 * address. Every class here is Serializable, so the whole graph can be serialized; a single
 * non-Serializable member would make that fail.
 */
package com.beltetix.island.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（待付款、待收货、已完成）
 */
public class NoGoodsBean implements Serializable {
    private OrderDataBean orderData;
    /**
     * GoodsListBean here is the nested class below, which shadows the top-level bean of the same
     * name in this package.
     */
    private List<GoodsListBean> goodsList;
    /**
     * Each entry holds only num, and nothing in this class ties an entry to a goodsList item, so
     * any pairing by index is left to the reader.
     */
    private List<OrderGoodsArrayBean> orderGoodsArray;
    private DefaultUserAddressBean defaultUserAddress;

    public OrderDataBean getOrderData() {
        return orderData;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public List<OrderGoodsArrayBean> getOrderGoodsArray() {
        return orderGoodsArray;
    }

    public DefaultUserAddressBean getDefaultUserAddress() {
        return defaultUserAddress;
    }

    public static class OrderDataBean implements Serializable {
        /**
         * All amounts are strings, so combining orderprice, postage or payprice needs parsing
         * first.
         */
        private String orderprice;
        private String postage;
        private String payprice;
        private String orderno;
        private String addtime;
        private String isNewUserOrder;
        private String moneyoffMoney;
        private String successtime;
        private String point;
        private String remark;
        private String pickupcode;

        public String getOrderprice() {
            return orderprice;
        }

        public String getPostage() {
            return postage;
        }

        public String getPayprice() {
            return payprice;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getIsNewUserOrder() {
            return isNewUserOrder;
        }

        public String getMoneyoffMoney() {
            return moneyoffMoney;
        }

        public String getSuccesstime() {
            return successtime;
        }

        public String getPoint() {
            return point;
        }

        public String getRemark() {
            return remark;
        }

        public String getPickupcode() {
            return pickupcode;
        }
    }

    /**
     * Matches OrderDetailBean.GoodsListBean, plus an id field.
     */
    public static class GoodsListBean implements Serializable {
        private String id;
        private String goodsname;
        private String content;
        private String rushprice;
        private String imgurl;

        public String getId() {
            return id;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getContent() {
            return content;
        }

        public String getRushprice() {
            return rushprice;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

    public static class OrderGoodsArrayBean implements Serializable {
        private String num;

        public String getNum() {
            return num;
        }
    }

    /**
     * Carries only consignee, phone and address, with no id.
     */
    public static class DefaultUserAddressBean implements Serializable {
        private String consignee;
        private String phone;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
