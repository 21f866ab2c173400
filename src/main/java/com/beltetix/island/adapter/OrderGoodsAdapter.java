/*
 * Lists the areas of one OrderBean. Each row shows an area's name, address and Glide image above a
 * nested MyGridView of that area's goods, which a new OrderGoodsGrideAdapter fills. Rows are
 * reused through a ViewHolder kept in the view tag. A tap on a row's iv_tel icon reports the row
 * position to the listener set by setOnItemClickListener, and the caller can use that position to
 * find the area in the same OrderBean.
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
import com.beltetix.island.view.MyGridView;

public class OrderGoodsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read on each call rather than copied, so the area list returned by getAreaGoodsArray() at
     * that moment drives both the count and the row contents.
     */
    private OrderBean orderbean;
    private OnItemClickListener mItemClickListener;

    public OrderGoodsAdapter(Context mContext, OrderBean orderbean) {
        this.mContext = mContext;
        this.orderbean = orderbean;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getCount() {
        // One row per area; an order with no areas shows an empty list.
        return orderbean.getAreaGoodsArray().size();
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
        // Child views are inflated and looked up only for a new row; a recycled row supplies them
        // from the holder in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods_layout, null);
            holder = new ViewHolder();
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.myGridView = (MyGridView) convertView.findViewById(R.id.mgv);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.iv_tel = (ImageView) convertView.findViewById(R.id.iv_tel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new grid adapter is built on every bind, so a recycled row shows the goods of the area
        // now at this position, not those of its earlier area.
        holder.myGridView.setAdapter(new OrderGoodsGrideAdapter(mContext, orderbean
                .getAreaGoodsArray().get(position).getGoodsArray()));
        holder.tv_goods_name.setText(orderbean.getAreaGoodsArray().get(position).getAreaName());
        holder.tv_address.setText(orderbean.getAreaGoodsArray().get(position).getAreaAddress());
        // Loading into a recycled ImageView replaces any request Glide still had for that view, so
        // a slow image from the row's earlier area does not appear here.
        Glide.with(mContext).load(orderbean.getAreaGoodsArray().get(position).getAreaImgUrl()).into(holder
                .iv_goods);
        // The listener is replaced on each bind, so the captured final position always matches the
        // area now shown.
        holder.iv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view,position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_goods_name;
        TextView tv_address;
        MyGridView myGridView;
        ImageView iv_goods;
        ImageView iv_tel;
    }

    public interface OnItemClickListener {
        /**
         * position is the index into orderbean.getAreaGoodsArray() of the row whose icon was
         * tapped.
         */
        public void onItemClick(View view, int position);
    }
}
