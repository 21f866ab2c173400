/*
 * Groups everything the home page needs into one object: carousel entries with image and link, one
 * advertisement image, four goods lists and a category list. The four goods lists share GoodsBean,
 * so one item layout can bind any of them. Each list is null until set and must be checked on its
 * own.
 */
package com.beltetix.island.newbean;

import java.util.List;

/**
 * 首页数据（indexFace/homePage）：轮播图、广告图、限时抢购、销量排行、特色零食、爆款推荐和商品分类
 */
public class HomePage {

    private List<CarouselImgUrlBean> carouselImgUrl;
    private String advertisementImgUrl;
    private List<GoodsBean> flashSaleArray;
    private List<GoodsBean> salesVolumeArray;
    private List<GoodsBean> hotSnacksArray;
    private List<GoodsBean> hotRecommendArray;
    private List<CategoryArrayBean> categoryArray;

    public List<CarouselImgUrlBean> getCarouselImgUrl() {
        return carouselImgUrl;
    }

    public String getAdvertisementImgUrl() {
        return advertisementImgUrl;
    }

    public List<GoodsBean> getFlashSaleArray() {
        return flashSaleArray;
    }

    public List<GoodsBean> getSalesVolumeArray() {
        return salesVolumeArray;
    }

    public List<GoodsBean> getHotSnacksArray() {
        return hotSnacksArray;
    }

    public List<GoodsBean> getHotRecommendArray() {
        return hotRecommendArray;
    }

    public List<CategoryArrayBean> getCategoryArray() {
        return categoryArray;
    }

    public static class CarouselImgUrlBean {
        private String imgurl;
        private String linkurl;

        public String getImgurl() {
            return imgurl;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }

    /**
     * Has only name, rush price and image, and no id, so a row alone can't identify which goods it
     * shows; CategoryArrayBean does carry an id.
     */
    public static class GoodsBean {
        private String goodsname;
        private String rushprice;
        private String imgurl;

        public String getGoodsname() {
            return goodsname;
        }

        public String getRushprice() {
            return rushprice;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

    public static class CategoryArrayBean {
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
