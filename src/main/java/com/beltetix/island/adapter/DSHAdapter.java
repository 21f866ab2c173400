/*
 * Lists an order's goods in item_pay rows showing name, spec, quantity, price and image. Rows are
 * counted from the order-goods array and filled from the goods list at the same index, with the
 * quantity read from the order-goods entry, so the goods list must be at least as long as the
 * array. The ViewHolder is created with the row and kept in the row's tag, so a recycled row is
 * refilled without looking its views up again.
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
import com.beltetix.island.bean.NoGoodsBean;

public class DSHAdapter extends BaseAdapter {
    private Context mContext;
    private NoGoodsBean noGoodsBean;

    public DSHAdapter(Context mContext, NoGoodsBean noGoodsBean){
        this.mContext = mContext;
        this.noGoodsBean = noGoodsBean;
    }


    @Override
    public int getCount() {
        return noGoodsBean.getOrderGoodsArray().size();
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
        if (convertView == null) {
            // Inflated with a null parent, so the row's root layout parameters are not taken from
            // the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pay, null);
            holder = new ViewHolder();
            holder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
            holder.guige = (TextView) convertView.findViewById(R.id.guige);
            holder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);

            // Storing the holder in the tag lets the else branch get it back with a cast when the
            // row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_goodsname.setText(noGoodsBean.getGoodsList().get(position).getGoodsname());
        holder.guige.setText(noGoodsBean.getGoodsList().get(position).getContent());
        // getNum() is already a String. Appending "" changes only a null, which then shows as
        // "null".
        holder.tv_order_num.setText(noGoodsBean.getOrderGoodsArray().get(position).getNum()+"");
        holder.tv_price.setText("￥"+noGoodsBean.getGoodsList().get(position).getRushprice());
        // Glide loads the image URL into the holder's image view on each bind, replacing what a
        // recycled row showed.
        Glide.with(mContext).load(noGoodsBean.getGoodsList().get(position).getImgurl()).into(holder.iv_goods);

        return  convertView;
    }
    /**
     * Holds the five views found in the row, so getView only has to set their contents.
     */
    class ViewHolder {
        TextView tv_goodsname;
        TextView guige;
        TextView tv_order_num;
        TextView tv_price;
        ImageView iv_goods;


    }
}
