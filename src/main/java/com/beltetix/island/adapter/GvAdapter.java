/*
 * Binds a list of big-category entries into grid cells, each showing the entry's name and its
 * image loaded by Glide from imgurl. getCount follows the list size, and getView reuses a recycled
 * cell when one is given.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetix.island.R;
import com.beltetix.island.bean.HzDataBean;
import com.beltetix.island.utils.ViewHolder;

import java.util.List;

/**
 * LvAdapter 每一行里的大类网格：图片和名称
 */
public class GvAdapter extends BaseAdapter {

    private Context mContext;
    private List<HzDataBean.DataBean.BigGoodsTypeArrayBean> list;

    public GvAdapter(Context mContext, List<HzDataBean.DataBean.BigGoodsTypeArrayBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_layout, null);
        }
        // Both views are looked up and set on every call, because a recycled cell still shows the
        // previous entry's text and image until these setters run.
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        ImageView iv_img = ViewHolder.get(convertView, R.id.iv_img);
        tv_name.setText(list.get(position).getName());
        Glide.with(mContext).load(list.get(position).getImgurl()).into(iv_img);
        return convertView;
    }
}
