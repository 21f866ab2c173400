/*
 * Reuses the flash-sale list adapter unchanged for hot snacks.
 */
package com.beltetix.island.adapter;

import android.content.Context;

import com.beltetix.island.bean.HotSnacksArrayDetailBean;

/**
 * 特色零食列表：与限时抢购列表相同，点 addshop 加入购物车，点 rl 打开商品详情
 */
public class HotSnackArrayDeatilAdapter extends FlashSaleArrayDeatilAdapter {

    /**
     * HotSnacksArrayDetailBean adds nothing to FlashSaleArrayBean, so the parent reads it as a
     * flash-sale bean.
     */
    public HotSnackArrayDeatilAdapter(Context mContext, HotSnacksArrayDetailBean hotSnacksArrayDetailBean) {
        super(mContext, hotSnacksArrayDetailBean);
    }
}
