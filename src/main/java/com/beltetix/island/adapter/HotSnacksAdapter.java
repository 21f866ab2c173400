/*
 * Feeds the home page's hot-snack list into a RecyclerView, and each item shows the snack name, an
 * image from imgurl and the rush price with a ￥ prefix, e.g. "12.5" becomes "￥12.5". The count and
 * every bound value come from homePageBean.getHotSnacksArray(). Taps on an item's image are
 * forwarded with the item position to the listener registered through setOnItemClickListener.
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

/**
 * 首页特色零食：名称、价格和图片，点击图片回调位置
 */
public class HotSnacksAdapter extends RecyclerView.Adapter<HotSnacksAdapter.MyHolder> {

    private Context mContext;
    private HomePage homePageBean;
    /**
     * Stays null until setOnItemClickListener is called; it must be set before any image can be
     * tapped, because onClick calls it without a check.
     */
    private OnItemClickListener mItemClickListener;

    public HotSnacksAdapter(Context mContext, HomePage homePageBean) {
        this.mContext = mContext;
        this.homePageBean = homePageBean;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item layout's root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_gv2, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.textView.setText(homePageBean.getHotSnacksArray().get(position).getGoodsname());
        holder.textView2.setText("￥" + homePageBean.getHotSnacksArray().get(position).getRushprice());
        Glide.with(mContext).load(homePageBean.getHotSnacksArray().get(position).getImgurl()).into(holder.imageView);
        // A new listener is attached on each bind, replacing the one from the holder's previous
        // position; the captured position is the one at bind time.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homePageBean.getHotSnacksArray().size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView textView2;
        private ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            textView2 = (TextView) itemView.findViewById(R.id.tv2);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
