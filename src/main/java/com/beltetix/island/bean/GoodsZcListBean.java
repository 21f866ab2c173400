/*
 * Holds the goods of one goods type, each with id, name, goodsnum, sale, rush price and image URL,
 * plus two int flags.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 某一商品类型的商品（goodsFace/goodsByTypeId）
 */
public class GoodsZcListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String goodsname;
        private String goodsnum;
        private String sale;
        /**
         * Prices stay strings; nothing here converts them to numbers.
         */
        private String rushprice;
        private String imgurl;
        /**
         * Unlike the other fields these are ints, so an absent value reads as 0 rather than null.
         */
        private int ismoneyoff;
        private int ispurchase;

        public String getId() {
            return id;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsnum() {
            return goodsnum;
        }

        public String getSale() {
            return sale;
        }

        public String getRushprice() {
            return rushprice;
        }

        public String getImgurl() {
            return imgurl;
        }

        public int getIsmoneyoff() {
            return ismoneyoff;
        }

        public int getIspurchase() {
            return ispurchase;
        }
    }
}
