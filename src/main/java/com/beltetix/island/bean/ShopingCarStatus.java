/*
 * Starts unchecked and changes only through setIscheck; getIscheck returns the last value set.
 */
package com.beltetix.island.bean;

/**
 * 判断购物车中商品是否被选中
 */

public class ShopingCarStatus {

    /**
     * 是否被选中
     */
    private boolean ischeck = false;

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public boolean getIscheck(){
        return ischeck;
    }
}
