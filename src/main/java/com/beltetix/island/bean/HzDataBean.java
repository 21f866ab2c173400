/*
 * Groups big goods types by named section. Each DataBean has a section name and a list of
 * BigGoodsTypeArrayBean entries with id, name and image URL.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 商品大类分组（settingSelectDataFace/bigGoodsTypeList）
 */
public class HzDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * GvAdapter takes a list of this element type and shows each entry's name and imgurl.
         */
        private List<BigGoodsTypeArrayBean> bigGoodsTypeArray;

        public String getName() {
            return name;
        }

        public List<BigGoodsTypeArrayBean> getBigGoodsTypeArray() {
            return bigGoodsTypeArray;
        }

        public static class BigGoodsTypeArrayBean {
            private String id;
            private String name;
            private String imgurl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
