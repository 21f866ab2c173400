package com.beltetix.island.bean;

/**
 * 特色零食（indexFace/hotSnacksArray）：与限时抢购商品同形
 */
public class HotSnacksArrayDetailBean extends FlashSaleArrayBean {
}
