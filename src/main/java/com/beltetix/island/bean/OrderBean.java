/*
 * Groups a rider's order goods by area. Each AreaGoodsArrayBean has the area's name, address,
 * image URL and phone plus its goods, and each goods entry has name, description, quantity, rush
 * price and image URL.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 骑手订单的商品，按区域分组
 */
public class OrderBean {
    private List<AreaGoodsArrayBean> areaGoodsArray;

    public List<AreaGoodsArrayBean> getAreaGoodsArray() {
        return areaGoodsArray;
    }

    public static class AreaGoodsArrayBean {
        private String areaName;
        private String areaAddress;
        private String areaImgUrl;
        private String areaPhone;
        private List<GoodsArrayBean> goodsArray;

        public String getAreaName() {
            return areaName;
        }

        public String getAreaAddress() {
            return areaAddress;
        }

        public String getAreaImgUrl() {
            return areaImgUrl;
        }

        public String getAreaPhone() {
            return areaPhone;
        }

        public List<GoodsArrayBean> getGoodsArray() {
            return goodsArray;
        }

        /**
         * Field names here are camelCase, such as goodsName and rushPrice, unlike the lowercase
         * goodsname and rushprice in the other order beans.
         */
        public static class GoodsArrayBean {
            private String goodsName;
            private String content;
            /**
             * The quantity is a string, so any total of num times rushPrice needs both parsed
             * first.
             */
            private String num;
            private String rushPrice;
            private String imgUrl;

            public String getGoodsName() {
                return goodsName;
            }

            public String getContent() {
                return content;
            }

            public String getNum() {
                return num;
            }

            public String getRushPrice() {
                return rushPrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
