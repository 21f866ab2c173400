/*
 * Shows a GoodsSearch result list in a RecyclerView using item_dialog rows with image, name, spec,
 * total sales, price and a type badge. MyHolder finds the row's views once. onBindViewHolder fills
 * them for a position, hides the addshop image and wires a tap on the row's RelativeLayout to the
 * listener set with setOnRlClickListener, passing the tapped view and the position. getItemCount
 * and onBindViewHolder both read the same data list.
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
import com.beltetix.island.newbean.GoodsSearch;

public class DataArrayDeatilAdapter extends RecyclerView.Adapter<DataArrayDeatilAdapter.MyHolder> {

    private Context mContext;
    private GoodsSearch goodsSearch;
    private OnItemClickListener mItemClickListener;
    private OnRlClickListener onRlClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }
    public void setOnRlClickListener(OnRlClickListener onRlClickListener) {
        this.onRlClickListener = onRlClickListener;
    }

    public DataArrayDeatilAdapter(Context mContext, GoodsSearch goodsSearch){
        this.mContext = mContext;
        this.goodsSearch = goodsSearch;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row's root layout parameters are not taken from
            // the RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog,null);
            return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // addshop is hidden on every bind, so rows in this list never show it.
        holder.addshop.setVisibility(View.GONE);
        Glide.with(mContext).load(goodsSearch.getData().get(position).getImgurl()).into(holder.iv_goods);
        holder.tv_goodsname.setText(goodsSearch.getData().get(position).getGoodsname());
        holder.guige.setText(goodsSearch.getData().get(position).getContent());
        holder.xiaoliang.setText("累计销量："+goodsSearch.getData().get(position).getSale());
        holder.tv_price.setText("￥"+goodsSearch.getData().get(position).getPrice());
        // A money-off flag of 1 wins over a purchase flag of 1. With neither flag set, the badge
        // is cleared so a recycled holder does not keep the previous entry's badge. Example:
        // ismoneyoff 1 and ispurchase 1 shows manjian.
        if (goodsSearch.getData().get(position).getIsmoneyoff()==1){
            holder.iv_type.setImageResource(R.mipmap.manjian);
        }else if (goodsSearch.getData().get(position).getIspurchase()==1){
            holder.iv_type.setImageResource(R.mipmap.qianggou);
        }else{
            holder.iv_type.setImageDrawable(null);
        }
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value passed to this bind, so the listener receives the index
                // the row had when it was last bound.
                onRlClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsSearch.getData().size();
    }

    /**
     * Keeps the views found once when the holder is created, so each later bind of a recycled
     * holder only sets their contents.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_goodsname;
        private TextView guige;
        private TextView xiaoliang;
        private TextView tv_price;
        private ImageView iv_goods;
        private ImageView addshop;
        private RelativeLayout relativeLayout;
        private ImageView iv_type;

        public MyHolder(View view) {
            super(view);
            addshop = (ImageView) view.findViewById(R.id.addshop);
            iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
            tv_goodsname = (TextView) view.findViewById(R.id.tv_goodsname);
            guige = (TextView) view.findViewById(R.id.guige);
            xiaoliang = (TextView) view.findViewById(R.id.xiaoliang);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.rl);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);

        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
    public interface OnRlClickListener {
        void onItemClick(View view, int position);

    }
}
