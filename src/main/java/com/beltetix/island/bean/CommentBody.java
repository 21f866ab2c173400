/*
 * Carries the user id, goods id and comment text for a new comment; it has setters only and is
 * filled field by field.
 */
package com.beltetix.island.bean;

/**
 * 商品评价提交内容
 */
public class CommentBody {
    private String userid;
    private String comment;
    private String goodsid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
