/*
 * Fills the category page's grid with the shops of a CategoryBean, each cell showing the shop
 * image loaded by Glide and its name. Cells are recycled through convertView and the ViewHolder
 * helper. getItem returns the position, so the caller reads the tapped shop from the same bean by
 * index.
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
import com.beltetix.island.bean.CategoryBean;
import com.beltetix.island.utils.ViewHolder;

/**
 * 分类页右侧的店家网格：店家图片和名称
 */
public class Classificationgvadapter extends BaseAdapter {

    private Context mContext;
    private CategoryBean categoryBean;

    public Classificationgvadapter(Context mContext, CategoryBean categoryBean) {
        this.mContext = mContext;
        this.categoryBean = categoryBean;
    }

    @Override
    public int getCount() {
        return categoryBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the shop entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification_gv, null);
        }
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        ImageView iv_img = ViewHolder.get(convertView, R.id.iv_img);
        tv_name.setText(categoryBean.getData().get(position).getName());
        // Each bind starts a new Glide load into the reused ImageView, so a recycled cell gets
        // this shop's image.
        Glide.with(mContext).load(categoryBean.getData().get(position).getImgurl()).into(iv_img);
        return convertView;
    }
}
