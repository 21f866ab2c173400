/*
 * Shows the flash-sale entries of a HomePage in a RecyclerView, each row an item_class_gv2 with
 * the goods name, a price and an image. MyHolder looks up the three views once. onBindViewHolder
 * fills them from getFlashSaleArray and makes only the image tappable, forwarding the tapped view
 * and position to the listener set with setOnItemClickListener. getItemCount reads the size of the
 * same array, so each bound position has an entry.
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

public class FlashSale2Adapter extends RecyclerView.Adapter<FlashSale2Adapter.MyHolder> {

    private Context mContext;
    private HomePage homePageBean;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mItemClickListener;
    public FlashSale2Adapter(Context mContext, HomePage homePageBean){
        this.mContext = mContext;
        this.homePageBean = homePageBean;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout parameters are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_gv2,null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.textView.setText(homePageBean.getFlashSaleArray().get(position).getGoodsname());
        // The price shown is the entry's rush price, with a currency sign in front.
        holder.textView2.setText("￥"+homePageBean.getFlashSaleArray().get(position).getRushprice());
        Glide.with(mContext).load(homePageBean.getFlashSaleArray().get(position).getImgurl()).into(holder.imageView);
  // Only the image gets a click handler, so taps on the name or price text are not forwarded. A
  // new handler is set on every bind, replacing the one left from the holder's previous position.
  holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homePageBean.getFlashSaleArray().size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private TextView textView2;
        private ImageView imageView;
        public MyHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv);
            imageView = (ImageView)view.findViewById(R.id.iv);
            textView2 = (TextView)view.findViewById(R.id.tv2);

        }
    }
}
