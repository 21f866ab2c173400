/*
 * Holds the order shown on the payment page. orderData has amounts, points, add time and new-user
 * and money-off markers, alongside the goods list and a separate list of quantities. Unlike
 * NoGoodsBean, it is not Serializable and has no address, order number, remark or pickup code.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 订单详情（支付页）
 */
public class OrderDetailBean {
    private OrderDataBean orderData;
    /**
     * Refers to the nested GoodsListBean below, not the top-level bean in this package.
     */
    private List<GoodsListBean> goodsList;
    /**
     * Each entry has only num; this class does not link it to a goods entry.
     */
    private List<OrderGoodsArrayBean> orderGoodsArray;

    public OrderDataBean getOrderData() {
        return orderData;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public List<OrderGoodsArrayBean> getOrderGoodsArray() {
        return orderGoodsArray;
    }

    public static class OrderDataBean {
        private String postage;
        private String point;
        private String addtime;
        /**
         * payprice is a string, so any sum with postage or moneyoffMoney needs parsing first.
         */
        private String payprice;
        private String isNewUserOrder;
        private String moneyoffMoney;

        public String getPostage() {
            return postage;
        }

        public String getPoint() {
            return point;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPayprice() {
            return payprice;
        }

        public String getIsNewUserOrder() {
            return isNewUserOrder;
        }

        public String getMoneyoffMoney() {
            return moneyoffMoney;
        }
    }

    public static class GoodsListBean {
        private String goodsname;
        private String content;
        private String rushprice;
        private String imgurl;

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

    public static class OrderGoodsArrayBean {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
