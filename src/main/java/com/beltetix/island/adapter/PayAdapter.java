/*
 * Feeds a ListView with one row per goods entry of an OrderDetailBean, inflating item_pay and
 * filling in the goods name, spec content, quantity, price and image. getView keeps the looked-up
 * child views in a ViewHolder stored as the row's tag, so findViewById runs only when a new row is
 * inflated. The row position indexes two lists in the bean with the same number: name, content,
 * price and image come from getGoodsList, while the quantity comes from getOrderGoodsArray.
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
import com.beltetix.island.bean.OrderDetailBean;

public class PayAdapter extends BaseAdapter{
    private Context mContext;
    private OrderDetailBean orderDetailBean;

    public PayAdapter(Context mContext, OrderDetailBean orderDetailBean) {
        this.mContext = mContext;
        this.orderDetailBean = orderDetailBean;
    }


    @Override
    public int getCount() {
        return orderDetailBean.getGoodsList().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position index rather than a goods object; callers that need the data
        // read the bean's list with that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views cached in the tag, while a recycled row only reads
        // the cached holder back.
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pay, null);
            holder = new ViewHolder();
            holder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
            holder.guige = (TextView) convertView.findViewById(R.id.guige);
            holder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_goodsname.setText(orderDetailBean.getGoodsList().get(position).getGoodsname());
        holder.guige.setText(orderDetailBean.getGoodsList().get(position).getContent());
        // Quantity is shown with an "x" prefix, so a num of 3 becomes "x3".
        holder.tv_order_num.setText("x"+orderDetailBean.getOrderGoodsArray().get(position).getNum());
        // The price is prefixed with the yuan sign by string concatenation, so a rushprice of 12.5
        // shows as "￥12.5".
        holder.tv_price.setText("￥"+orderDetailBean.getGoodsList().get(position).getRushprice());
        // The image is reloaded on every call, so a recycled row is given the image for the
        // position it now shows.
        Glide.with(mContext).load(orderDetailBean.getGoodsList().get(position).getImgurl()).into(holder.iv_goods);
        return convertView;
    }
    class ViewHolder{
        TextView tv_goodsname;
        TextView guige;
        TextView tv_order_num;
        TextView tv_price;
        ImageView iv_goods;
    }
}
