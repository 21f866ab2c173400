/*
 * Holds the flash-sale goods list, where each entry carries id, image URL, name, rush price,
 * description and sale as strings.
 */
package com.beltetix.island.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 限时抢购商品（indexFace/flashSaleArray）
 */
public class FlashSaleArrayBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so that serializing the outer bean can also write each entry;
     * HotSnacksArrayDetailBean reuses this same shape.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String imgurl;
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
