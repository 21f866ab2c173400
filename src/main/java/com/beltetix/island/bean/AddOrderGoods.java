/*
 * Mutable holder for one goods line of an order: user, goods, quantity, record id and area. Each
 * value has a plain setter and getter with no checks. num is a double, so a fractional quantity is
 * accepted, and an unset one reads as 0.0.
 */
package com.beltetix.island.bean;

public class AddOrderGoods {

    private String userid;
    private String goodsid;
    private double num;
    private String id;
    private String areaid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAreaId(String areaId) {
        this.areaid = areaId;
    }

    public String getUserid() {
        return userid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public double getNum() {
        return num;
    }

    public String getId() {
        return id;
    }

    public String getAreaId() {
        return areaid;
    }
}
