/*
 * Holds a user's collection list. Each row carries goods name, content, price, sales and image as
 * strings, plus two int flags. Only aBoolean can be changed after the rows are filled, and it
 * starts false on every row.
 */
package com.beltetix.island.bean;

import java.util.List;

public class UserCollectionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * id and userCollectionId are two separate values in the same row; nothing here ties one
         * to the other, so callers must pick the one they need.
         */
        private String userCollectionId;
        private String goodsname;
        private String content;
        private String price;
        private String sale;
        private String imgurl;
        private int ismoneyoff;
        private int ispurchase;
        /**
         * Reached only through isaBoolean and setaBoolean; it reads false until set.
         */
        private boolean aBoolean;

        public String getId() {
            return id;
        }

        public String getUserCollectionId() {
            return userCollectionId;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getSale() {
            return sale;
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

        public boolean isaBoolean() {
            return aBoolean;
        }

        public void setaBoolean(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }
    }
}
