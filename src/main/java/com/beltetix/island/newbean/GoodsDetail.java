/*
 * Carries one goods record in data, and beside it a comment-result string and one comment object.
 * Nothing here links goodsCommentResult to goodsCommentData: each is read on its own, and
 * goodsCommentData may be null whatever the result string holds.
 */
package com.beltetix.island.newbean;

import java.util.List;

/**
 * 商品详情（goodsFace/goodsDetail），附一条最新评价
 */
public class GoodsDetail {
    private DataBean data;
    private String goodsCommentResult;
    private GoodsCommentDataBean goodsCommentData;

    public DataBean getData() {
        return data;
    }

    public String getGoodsCommentResult() {
        return goodsCommentResult;
    }

    public GoodsCommentDataBean getGoodsCommentData() {
        return goodsCommentData;
    }

    public static class DataBean {
        private String goodsname;
        /**
         * price and sale are strings, so they must be parsed before any arithmetic.
         */
        private String price;
        private String sale;
        private String guaranteePeriod;
        private String goodsdetail;
        /**
         * Image values in list order; the field is null, not an empty list, until a list is set,
         * so callers must check it before iterating.
         */
        private List<String> imgs;

        public String getGoodsname() {
            return goodsname;
        }

        public String getPrice() {
            return price;
        }

        public String getSale() {
            return sale;
        }

        public String getGuaranteePeriod() {
            return guaranteePeriod;
        }

        public String getGoodsdetail() {
            return goodsdetail;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }

    public static class GoodsCommentDataBean {
        private String userName;
        private String commenttime;
        private String comment;
        private String imgUrl;

        public String getUserName() {
            return userName;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public String getComment() {
            return comment;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
