/*
 * Binds the home page's category array to RecyclerView items that show an icon and a name, with
 * images loaded through Glide. Each bind attaches a click listener that reports the bound position
 * to the OnItemClickListener set by the caller. That listener must be set before any item is
 * tapped, since it is called without a null check.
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
 * 首页商品分类：图标和名称，点击回调位置
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyHolder> {

    private Context mContext;
    private HomePage homePageBean;
    private OnItemClickListener mItemClickListener;

    public CategoryAdapter(Context mContext, HomePage homePageBean) {
        this.mContext = mContext;
        this.homePageBean = homePageBean;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Name and image both come from the category entry at the bound position of the array.
        holder.textView.setText(homePageBean.getCategoryArray().get(position).getName());
        // Glide loads the image URL into this holder's ImageView on every bind, so a recycled item
        // gets this category's icon.
        Glide.with(mContext).load(homePageBean.getCategoryArray().get(position).getImgurl()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this holder was bound to when the listener was attached.
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the live size of the category array held by reference.
        return homePageBean.getCategoryArray().size();
    }

    /**
     * Looks up the text and image views once per created item, so binds only set content.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
