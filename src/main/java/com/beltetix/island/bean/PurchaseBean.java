/*
 * Wraps one flash-sale setting, read only through getters. timeRemain is a primitive long, so when
 * it is absent it reads 0, not null, while weekDay reads null.
 */
package com.beltetix.island.bean;

/**
 * 限时抢购专场（indexFace/purchaseSeting）：星期和剩余毫秒数
 */
public class PurchaseBean {
    private PurchaseSetingBean purchaseSeting;

    public PurchaseSetingBean getPurchaseSeting() {
        return purchaseSeting;
    }

    public static class PurchaseSetingBean {
        private String weekDay;
        private long timeRemain;

        public String getWeekDay() {
            return weekDay;
        }

        public long getTimeRemain() {
            return timeRemain;
        }
    }
}
