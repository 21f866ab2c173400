/*
 * Holds the cart rows. Unlike most beans here, a row can be changed in place: setGoodsNum rewrites
 * the quantity and setIscheck the selection, so edits stay on the same objects a screen shows. The
 * other fields have getters only.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 购物车列表
 */
public class ShoppingCartListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String goodsid;
        private String userid;
        private String areaId;
        /**
         * goodsNum and rushPrice are doubles, not strings as in most beans here, so they can be
         * used in arithmetic directly. Decimal amounts keep binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004, which matters when totals are shown.
         */
        private double goodsNum;
        private double rushPrice;
        private String goodsName;
        private String content;
        private String imgUrl;
        private int isMoneyOff;
        private int isPurchase;
        /**
         * Defaults to false, so every row starts unselected until setIscheck is called.
         */
        private boolean ischeck;//是否选中（本地）

        public String getId() {
            return id;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getUserid() {
            return userid;
        }

        public String getAreaId() {
            return areaId;
        }

        public double getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(double goodsNum) {
            this.goodsNum = goodsNum;
        }

        public double getRushPrice() {
            return rushPrice;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsMoneyOff() {
            return isMoneyOff;
        }

        public int getIsPurchase() {
            return isPurchase;
        }

        public boolean getIsIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
