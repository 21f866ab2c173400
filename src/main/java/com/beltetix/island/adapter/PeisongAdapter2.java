/*
 * RecyclerView version of the order list, whose row labels depend on a mode number fixed at
 * construction. onBindViewHolder fills in the consignee, phone, order number and address of the
 * order at the position and then sets the two action views' texts by type. The two action views
 * report to separate callbacks: tv_receiving goes to OnItemClickListener and tv_detail to
 * OnDetailClickListener, each with the bound position. Both callbacks are invoked directly on tap,
 * so both setters are expected to be called before rows are tapped.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.bean.NotReadyOrderBean;

public class PeisongAdapter2 extends RecyclerView.Adapter<PeisongAdapter2.MyHolder> {
    private Context mContext;
    private NotReadyOrderBean notReadyOrderBean;
    /**
     * Mode chosen by the caller: 1 is pending orders, 2 finished ones and 3 orders being
     * delivered; any other value leaves the layout's own texts on the action views.
     */
    private int type;

    public PeisongAdapter2(Context mContext, NotReadyOrderBean notReadyOrderBean,int type) {
        this.mContext = mContext;
        this.notReadyOrderBean = notReadyOrderBean;
        this.type = type;
    }
    private OnItemClickListener mItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    private OnDetailClickListener onDetailClickListener;
    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    @Override
    public PeisongAdapter2.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_peisong, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PeisongAdapter2.MyHolder holder, final int position) {
        // Name and phone are read from the order's own consignee and phone fields, not from a
        // nested user as in PeisongAdapter.
        holder.tvName.setText(notReadyOrderBean.getOrderArray().get(position).getConsignee());
        holder.tvPhone.setText(notReadyOrderBean.getOrderArray().get(position).getPhone());
        holder.tvOrderNum.setText(notReadyOrderBean.getOrderArray().get(position).getOrderno());
        holder.tvAddress.setText(notReadyOrderBean.getOrderArray().get(position).getAddress());
        // Pending mode labels the actions "开始接单" (start accepting) and "详情" (details).
        if (type == 1){//待接单
            holder.tvReceiving.setText("开始接单");
            holder.tvDetail.setText("详情");
        }else if (type == 2){//已完成
            holder.tvReceiving.setText("已完成");
        }else if (type == 3){//配送中
            holder.tvReceiving.setText("确认送达");
            holder.tvDetail.setBackgroundResource(R.mipmap.about_tel);
            holder.tvDetail.setText("电话");
            holder.tvDetail.setTextColor(Color.WHITE);

        }
        // Both listeners are replaced on each bind and capture that bind's position, so a recycled
        // holder reports its current row.
        holder.tvReceiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v,position);
            }
        });
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail taps use their own callback, so the host tells the two buttons apart by
                // which listener fires rather than by inspecting the view.
                onDetailClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notReadyOrderBean.getOrderArray().size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDetail;
        TextView tvPhone;
        TextView tvOrderNum;
        TextView tvAddress;
        TextView tvReceiving;

        public MyHolder(View itemView) {
            super(itemView);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            // Here the phone view is found by id tv_order2, whereas PeisongAdapter uses tv_order
            // for the same field.
            this.tvPhone = (TextView) itemView.findViewById(R.id.tv_order2);
            this.tvOrderNum = (TextView) itemView.findViewById(R.id.tv_order_num);
            this.tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            this.tvReceiving = (TextView) itemView.findViewById(R.id.tv_receiving);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int positon);
    }
    /**
     * Same signature as OnItemClickListener but a separate type, so the two setters take
     * independent handlers.
     */
    public interface OnDetailClickListener {
        void onItemClick(View view, int positon);
    }
}
