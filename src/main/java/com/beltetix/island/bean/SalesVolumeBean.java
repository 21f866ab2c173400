/*
 * Holds a sales ranking as a list of goods rows. Both the outer and inner types are Serializable,
 * so a filled instance can go through Java serialization as one object graph, as long as the list
 * instance is serializable too. Price and sales stay strings and must be parsed before any
 * arithmetic.
 */
package com.beltetix.island.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 销量排行（indexFace/salesVolumeArray）
 */
public class SalesVolumeBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String imgurl;
        /**
         * ismoneyoff and ispurchase are int flags kept as given; nothing here maps their values,
         * and an absent flag reads 0.
         */
        private int ismoneyoff;
        private int ispurchase;
        private String goodsname;
        private String rushprice;
        private String content;
        private String sale;

        public String getId() {
            return id;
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

        public String getGoodsname() {
            return goodsname;
        }

        public String getRushprice() {
            return rushprice;
        }

        public String getContent() {
            return content;
        }

        public String getSale() {
            return sale;
        }
    }
}
