/*
 * Holds the comments for one goods item, each with the commenter's avatar URL, name, time and
 * text.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 商品评价（indexFace/getGoodsCommentByGoodsId）
 */
public class CommentBean {
    private List<DataArrayBean> dataArray;

    public List<DataArrayBean> getDataArray() {
        return dataArray;
    }

    public static class DataArrayBean {
        private String userImgUtl;
        private String userName;
        /**
         * Times are kept as plain strings; nothing here parses them.
         */
        private String commenttime;
        private String comment;

        public String getUserImgUtl() {
            return userImgUtl;
        }

        public String getUserName() {
            return userName;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public String getComment() {
            return comment;
        }
    }
}
