/*
 * Holds the shop list for a category, each shop with id, name, image URL and status.
 */
package com.beltetix.island.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 某一分类下所选小区的店家（indexFace/operatorList），作为 Intent extra 传递
 */
public class CategoryBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The nested class is Serializable too, since serializing the outer bean writes every DataBean
     * in its list.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String imgurl;
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getStatus() {
            return status;
        }
    }
}
