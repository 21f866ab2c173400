/*
 * Supplies ten copies of the integral-mall item layout with no data bound, so the list shows ten
 * identical rows exactly as the layout defines them.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.beltetix.island.R;

/**
 * 积分商城商品：固定十行，没有数据
 */
public class IntergralMallAdapter extends BaseAdapter {
    private Context mContext;

    public IntergralMallAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A fixed count; no data source backs these rows.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is returned as is, since nothing in it changes per position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_mall, null);
        }
        return convertView;
    }
}
