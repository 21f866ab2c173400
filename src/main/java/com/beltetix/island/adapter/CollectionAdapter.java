/*
 * Shows the home page's hot recommendation array as rows with the goods image, the name, and the
 * price prefixed by a yen sign. Only the cart icon iv_shop is wired for taps, and it passes the
 * row position to the OnItemClickListener set through setOnItemClickListener. That listener must
 * be set before an icon is tapped, since it is called without a null check. getItem returns the
 * position, so the caller reads the goods from the same HomePage by index.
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
import com.beltetix.island.newbean.HomePage;
import com.beltetix.island.utils.ViewHolder;

/**
 * 首页爆款推荐：图片、名称和价格，点击购物车图标回调位置
 */
public class CollectionAdapter extends BaseAdapter {

    private Context mContext;
    private HomePage homePageBean;
    /**
     * Receives the cart icon view and the row position.
     */
    private OnItemClickListener mItemClickListener;

    public CollectionAdapter(Context mContext, HomePage homePageBean) {
        this.mContext = mContext;
        this.homePageBean = homePageBean;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getCount() {
        // The count follows the live size of the hot recommendation array held by reference.
        return homePageBean.getHotRecommendArray().size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_recommend, null);
        }
        TextView tv_goodsname = ViewHolder.get(convertView, R.id.tv_goodsname);
        TextView tv_goodsprice = ViewHolder.get(convertView, R.id.tv_goodsprice);
        ImageView iv_goods = ViewHolder.get(convertView, R.id.iv_goods);
        ImageView iv_shop = ViewHolder.get(convertView, R.id.iv_shop);
        tv_goodsname.setText(homePageBean.getHotRecommendArray().get(position).getGoodsname());
        // The price string is shown as is after the yen sign; for example, rushprice "9.9" becomes
        // "￥9.9".
        tv_goodsprice.setText("￥" + homePageBean.getHotRecommendArray().get(position).getRushprice());
        Glide.with(mContext).load(homePageBean.getHotRecommendArray().get(position).getImgurl()).into(iv_goods);
        // A new listener replaces the old one on every bind, so a recycled row reports the
        // position it now shows.
        iv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
