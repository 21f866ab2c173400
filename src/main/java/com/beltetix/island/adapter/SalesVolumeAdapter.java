/*
 * Shows the sales-volume goods of a HomePage bean in a RecyclerView, one item_class_gv2 cell per
 * entry in getSalesVolumeArray. Each bind writes the goods name, a price with a yuan prefix and an
 * image loaded by Glide from the entry's URL. Only the image reacts to taps, and it forwards the
 * view and position to the single OnItemClickListener set through setOnItemClickListener, which is
 * invoked directly and so needs to be set first.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetix.island.R;
import com.beltetix.island.newbean.HomePage;

public class SalesVolumeAdapter extends RecyclerView.Adapter<SalesVolumeAdapter.MyHolder> {
    private Context mContext;
    private HomePage homePageBean;

    public SalesVolumeAdapter(Context mContext, HomePage homePageBean) {
        this.mContext = mContext;
        this.homePageBean = homePageBean;
    }
    /**
     * Single listener slot; setting it again replaces the earlier one.
     */
    private  OnItemClickListener mItemClickListener;
    public  void  setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_gv2,null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Every field is read fresh from the array at the bound position, so a rebind fully
        // overwrites a recycled cell.
        holder.textView.setText(homePageBean.getSalesVolumeArray().get(position).getGoodsname());
        // For example a rushprice of 8 becomes "￥8".
        holder.textView2.setText("￥"+homePageBean.getSalesVolumeArray().get(position).getRushprice());
        Glide.with(mContext).load(homePageBean.getSalesVolumeArray().get(position).getImgurl()).into(holder.imageView);
        //点击事件处理
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this cell was last bound; a rebind installs a
                // new listener carrying the new position.
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Cell count equals the length of the sales-volume array.
        return homePageBean.getSalesVolumeArray().size();
    }
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView textView2;
        private ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            // The cell's name, price and image views have ids tv, tv2 and iv.
            this.textView = (TextView) itemView.findViewById(R.id.tv);
            this.textView2 = (TextView) itemView.findViewById(R.id.tv2);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
