/*
 * Shows each entry of goodsZcListBean's data list as a goods card with its name, remaining stock,
 * sales, rush price, a Glide-loaded image and a badge chosen from two flags. A recycled view is
 * reused when one is offered. Its children are fetched by id through the ViewHolder.get utility.
 * Only the shop icon on each card reports clicks, and it passes the card's position to the
 * listener set through setOnItemClickListener.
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
import com.beltetix.island.bean.GoodsZcListBean;
import com.beltetix.island.utils.ViewHolder;

public class MoreGvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read on every call rather than copied, so counts and contents follow the list getData()
     * returns at that time.
     */
    private GoodsZcListBean goodsZcListBean;
    private OnItemClickListener mItemClickListener;

    public MoreGvAdapter(Context mContext, GoodsZcListBean goodsZcListBean) {
        this.mContext = mContext;
        this.goodsZcListBean = goodsZcListBean;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getCount() {
        return goodsZcListBean.getData().size();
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
            // item_collection is inflated only when no recycled view is passed; a recycled one
            // keeps its old content until the lines below overwrite it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collection, null);
        }
        TextView tv_goodscount = ViewHolder.get(convertView, R.id.tv_goodscount);
        TextView tv_yuexiao = ViewHolder.get(convertView, R.id.tv_yuexiao);
        TextView tv_goodsprice = ViewHolder.get(convertView, R.id.tv_goodsprice);
        TextView tv_goodsname = ViewHolder.get(convertView, R.id.tv_goodsname);
        ImageView iv_goods = ViewHolder.get(convertView, R.id.iv_goods);
        ImageView iv_shop = ViewHolder.get(convertView, R.id.iv_shop);
        ImageView iv_type = ViewHolder.get(convertView, R.id.iv_type);
        // The money-off flag takes precedence over the purchase flag, so an item with both equal
        // to 1 shows the manjian image. When neither flag is 1, the drawable is cleared, because a
        // recycled view may still show the badge of an earlier item.
        if (goodsZcListBean.getData().get(position).getIsmoneyoff() == 1) {
            iv_type.setImageResource(R.mipmap.manjian);
        } else if (goodsZcListBean.getData().get(position).getIspurchase() == 1) {
            iv_type.setImageResource(R.mipmap.qianggou);
        } else {
            iv_type.setImageDrawable(null);
        }

        tv_goodsname.setText(goodsZcListBean.getData().get(position).getGoodsname());
        // The numbers are joined into the label as strings, so the text shows exactly what
        // getGoodsnum and getSale return, followed by the unit 件.
        tv_goodscount.setText("剩余：" + goodsZcListBean.getData().get(position).getGoodsnum() +
                "件");
        tv_yuexiao.setText("销量：" + goodsZcListBean.getData().get(position).getSale() + "件");
        // The price gets a yuan sign in front and is shown unformatted, just as getRushprice
        // returns it.
        tv_goodsprice.setText("￥" + goodsZcListBean.getData().get(position).getRushprice());
        Glide.with(mContext).load(goodsZcListBean.getData().get(position).getImgurl())
                .override(800, 800).into(iv_goods);
        // Each bind sets a new listener that replaces the one left by an earlier bind of a
        // recycled view, so the captured position matches the item now shown.
        iv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position);

            }
        });
        return convertView;
    }


    public interface OnItemClickListener {
        /**
         * position is the index into goodsZcListBean.getData() of the card whose shop icon was
         * tapped.
         */
        public void onItemClick(View view, int position);
    }
}
