/*
 * Lists a SalesVolumeBean's data entries in a RecyclerView, one item_dialog row per entry showing
 * the goods image, a promotion badge, name, price, spec content and cumulative sales. The badge is
 * picked from two flags per entry, with the money-off flag checked first. Two callbacks receive
 * taps: the row area with id rl goes to OnRlClickListener and the addshop icon goes to
 * OnItemClickListener, each with the bound position. Both are invoked directly on tap, so the host
 * sets both listeners before the list can be touched.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetix.island.R;
import com.beltetix.island.bean.SalesVolumeBean;

public class SalesVolumeDeatilAdapter extends RecyclerView.Adapter<SalesVolumeDeatilAdapter.MyHolder> {
    private Context mContext;
    private SalesVolumeBean salesVolumeBean;

    public SalesVolumeDeatilAdapter(Context mContext, SalesVolumeBean salesVolumeBean) {
        this.mContext = mContext;
        this.salesVolumeBean = salesVolumeBean;
    }

    /**
     * Receives taps on the addshop icon.
     */
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Receives taps on the row area with id rl.
     */
    private OnRlClickListener onRlClickListener;

    public void setOnRlClickListener(OnRlClickListener onRlClickListener) {
        this.onRlClickListener = onRlClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        Glide.with(mContext).load(salesVolumeBean.getData().get(position).getImgurl()).into(holder.iv_goods);
        // The money-off flag wins over the purchase flag: ismoneyoff 1 with ispurchase 1 shows
        // manjian, ismoneyoff 0 with ispurchase 1 shows qianggou.
        if (salesVolumeBean.getData().get(position).getIsmoneyoff() == 1) {
            holder.iv_type.setImageResource(R.mipmap.manjian);
        } else if (salesVolumeBean.getData().get(position).getIspurchase() == 1) {
            holder.iv_type.setImageResource(R.mipmap.qianggou);
        } else {
            // Clearing the drawable keeps a recycled holder from still showing the badge of the
            // row it held before.
            holder.iv_type.setImageDrawable(null);
        }
        holder.tv_goodsname.setText(salesVolumeBean.getData().get(position).getGoodsname());
        // A rushprice of 15 is shown as "￥15".
        holder.tv_price.setText("￥" + salesVolumeBean.getData().get(position).getRushprice());
        holder.guige.setText(salesVolumeBean.getData().get(position).getContent());
        // Sales are prefixed with "累计销量" (cumulative sales), so a sale of 25 shows as "累计销量25".
        holder.xiaoliang.setText("累计销量" + salesVolumeBean.getData().get(position).getSale());

        // Row and icon listeners are replaced on every bind with the current position, so the host
        // can tell opening an item from adding it by which callback fires.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRlClickListener.onItemClick(v, position);
            }
        });
        holder.addshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return salesVolumeBean.getData().size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Badge and goods image are separate views: iv_type carries only the promotion badge.
         */
        private ImageView addshop, iv_goods, iv_type;
        private TextView guige, tv_goodsname, xiaoliang, tv_price;
        private RelativeLayout relativeLayout;

        public MyHolder(View itemView) {
            super(itemView);
            this.addshop = (ImageView) itemView.findViewById(R.id.addshop);
            this.iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            this.tv_goodsname = (TextView) itemView.findViewById(R.id.tv_goodsname);
            this.guige = (TextView) itemView.findViewById(R.id.guige);
            this.xiaoliang = (TextView) itemView.findViewById(R.id.xiaoliang);
            this.tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            this.iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int positon);
    }

    public interface OnRlClickListener {
        void onItemClick(View view, int positon);
    }
}
