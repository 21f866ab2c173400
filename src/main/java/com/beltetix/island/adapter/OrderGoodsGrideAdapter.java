/*
 * Fills the nested goods grid of one order area from a list of GoodsArrayBean. Each cell shows the
 * name, spec content, quantity, price and a Glide image. Cells reuse views through a ViewHolder in
 * the tag and set no click handlers of their own.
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
import com.beltetix.island.bean.OrderBean;

import java.util.List;

public class OrderGoodsGrideAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Used as passed in, without copying; its size is the cell count, so an empty list gives an
     * empty grid.
     */
    private List<OrderBean.AreaGoodsArrayBean.GoodsArrayBean> goodsArray;

    public OrderGoodsGrideAdapter(Context mContext, List<OrderBean.AreaGoodsArrayBean
            .GoodsArrayBean> goodsArray) {
        this.mContext = mContext;
        this.goodsArray = goodsArray;
    }

    @Override
    public int getCount() {
        return goodsArray.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The cell layout is inflated and its children looked up only for a new cell; recycled
        // cells give them back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods_gride,
                    null);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_guige = (TextView) convertView.findViewById(R.id.tv_guige);
            holder.tv_nums = (TextView) convertView.findViewById(R.id.tv_nums);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_goods_name.setText(goodsArray.get(position).getGoodsName());
        holder.tv_guige.setText(goodsArray.get(position).getContent());
        // getNum() is already a String; appending "" only turns a null into the text "null".
        holder.tv_nums.setText(goodsArray.get(position).getNum() + "");
        // Here the yuan sign comes after the value, so a rush price of 12.5 is shown as 12.5￥.
        holder.tv_price.setText(goodsArray.get(position).getRushPrice() + "￥");
        // Glide drops any pending load for a recycled ImageView, so the cell ends up with this
        // item's image.
        Glide.with(mContext).load(goodsArray.get(position).getImgUrl()).into(holder.iv_image);
        return convertView;
    }

    /**
     * Caches the five child views of one grid cell so they are found only once.
     */
    class ViewHolder {
        TextView tv_goods_name;
        TextView tv_guige;
        TextView tv_nums;
        TextView tv_price;
        ImageView iv_image;
    }
}
