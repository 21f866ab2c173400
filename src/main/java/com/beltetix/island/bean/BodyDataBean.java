/*
 * Holds one collection id to submit for deletion; it is write-only here.
 */
package com.beltetix.island.bean;

/**
 * 删除收藏时提交的一项：收藏记录id
 */
public class BodyDataBean {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
