/*
 * Feeds a list exactly ten rows, each an inflated item_tuikuan layout with no data bound to it;
 * recycled views are returned unchanged.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.beltetix.island.R;

/**
 * 申请退款列表适配器
 */
public class TuikuanAdapter extends BaseAdapter {
    private Context mContext;

    public TuikuanAdapter(Context mContext) {
        this.mContext=mContext;
    }

    @Override
    public int getCount() {
        // The count is a fixed 10, not tied to any data.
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
        if(convertView==null){
            // Inflates only when there is no view to recycle.
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_tuikuan, null);
        }
        return convertView;
    }
}
