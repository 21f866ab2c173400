/*
 * Holds search results, one DataBean per hit with id, image, name, content, sales and price as
 * strings plus two int flags. Both types are Serializable, so a result list can be written out as
 * one object graph, provided the list instance is serializable too.
 */
package com.beltetix.island.newbean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品名称搜索（goodsFace/goodsSearch）
 */
public class GoodsSearch implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String imgurl;
        private String goodsname;
        private String content;
        private String sale;
        private String price;
        /**
         * Primitive ints, so an absent flag reads 0, never null.
         */
        private int ismoneyoff;
        private int ispurchase;

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getContent() {
            return content;
        }

        public String getSale() {
            return sale;
        }

        public String getPrice() {
            return price;
        }

        public int getIsmoneyoff() {
            return ismoneyoff;
        }

        public int getIspurchase() {
            return ispurchase;
        }
    }
}
