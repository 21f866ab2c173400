/*
 * Binds each entry of a UserCollectionBean's data list to an item_collection row in a
 * ListView-style list, showing image, name, content, price, sales, a type badge and a selection
 * image. The mode given at construction decides whether the selection image is shown, and each
 * entry's isaBoolean flag decides which picture it shows and which of two listeners a tap on it
 * reaches. A tap on the iv_shop image goes to a third listener with the tapped view and the row's
 * position. All three listeners are set through setters after construction and are read only
 * inside the click handlers.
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
import com.beltetix.island.bean.UserCollectionBean;
import com.beltetix.island.utils.ViewHolder;

public class CollectionAdapter2 extends BaseAdapter {
    private Context mContext;
    private UserCollectionBean userCollectionBean;
    private OnTureItemClikListener onTureItemClikListener;
    private OnCompileItemClickListener onCompileItemClickListener;

    private OnFalseItemClikListener onFalseItemClikListener;

    public void setOnTureItemClikListener(OnTureItemClikListener onTureItemClikListener) {
        this.onTureItemClikListener = onTureItemClikListener;
    }

    public void setOnFalseItemClikListener(OnFalseItemClikListener onFalseItemClikListener) {
        this.onFalseItemClikListener = onFalseItemClikListener;
    }

    public void setOnCompileItemClickListener(OnCompileItemClickListener onCompileItemClickListener) {
        this.onCompileItemClickListener = onCompileItemClickListener;
    }
    public CollectionAdapter2(Context mContext, UserCollectionBean userCollectionBean,int mode){
        this.mContext = mContext;
        this.userCollectionBean = userCollectionBean;
        this.mode = mode;

    }


    @Override
    public int getCount() {
        // The row count follows the bean's data list, so entries added to it appear only after
        // notifyDataSetChanged makes the list ask again.
        return userCollectionBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry, so callers must look the entry up in
        // the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // A null convertView means there is no recycled row to reuse. A reused row is rebound
            // in full below, which is why each branch sets its badge, visibility and picture
            // outright.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collection,null);
        }
        ImageView ivShop = ViewHolder.get(convertView,R.id.iv_shop);
        TextView tvGoodscount = ViewHolder.get(convertView,R.id.tv_goodscount);
        TextView tvYuexiao= ViewHolder.get(convertView,R.id.tv_yuexiao);
        TextView tvGoodsprice = ViewHolder.get(convertView,R.id.tv_goodsprice);
        TextView tvGoodsname = ViewHolder.get(convertView,R.id.tv_goodsname);
        ImageView ivGoods = ViewHolder.get(convertView,R.id.iv_goods);
        ImageView ivClick = ViewHolder.get(convertView,R.id.click);
        ImageView ivType = ViewHolder.get(convertView,R.id.iv_type);

        //满减标签优先，其次是抢购标签
        if (userCollectionBean.getData().get(position).getIsmoneyoff()==1){
            ivType.setImageResource(R.mipmap.manjian);
        }else if (userCollectionBean.getData().get(position).getIspurchase()==1){
            ivType.setImageResource(R.mipmap.qianggou);
        }else {
            // Clearing the drawable stops a recycled row from keeping the badge of the entry it
            // showed before.
            ivType.setImageDrawable(null);
        }

        // override(800,800) asks Glide to decode the image at 800 by 800 pixels rather than at the
        // size of ivGoods.
        Glide.with(mContext).load(userCollectionBean.getData().get(position).getImgurl()).override(800,800).into(ivGoods);
        tvGoodsname.setText(userCollectionBean.getData().get(position).getGoodsname());
        tvGoodscount.setText(userCollectionBean.getData().get(position).getContent());
        tvGoodsprice.setText("￥"+userCollectionBean.getData().get(position).getPrice());
        tvYuexiao.setText("销量："+userCollectionBean.getData().get(position).getSale()+"件");

        // Mode 2 is the only value that shows the selection image. Any other mode hides it with
        // GONE, so it takes no space in the row.
        if (mode==2){
            ivClick.setVisibility(View.VISIBLE);
        }else {
            ivClick.setVisibility(View.GONE);
        }
        // A tap on a selected entry (isaBoolean true) calls the false listener with false, and a
        // tap on an unselected one calls the true listener with true. The adapter never changes
        // the flag itself, so the picture switches only when the row is bound again after the bean
        // is updated.
        if (userCollectionBean.getData().get(position).isaBoolean()){
            ivClick.setImageResource(R.mipmap.clicked);
            ivClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFalseItemClikListener.onItemClick(position,false);
                }
            });
        }else {
            ivClick.setImageResource(R.mipmap.unclick);
            ivClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTureItemClikListener.onItemClick(position,true);
                }
            });
        }
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the row was bound, so the listener
                // gets the index of the entry the row showed at that time.
                onCompileItemClickListener.onItemClick(v,position);
            }
        });


        return convertView;
    }
    /**
     * Set only in the constructor and read in getView to choose the selection image's visibility.
     */
    private int mode;
    public interface OnTureItemClikListener {
        void onItemClick(int postion,boolean click);

    }

    public interface OnFalseItemClikListener {
        void onItemClick(int postion,boolean click);

    }
    public interface OnCompileItemClickListener {
        void onItemClick(View view, int position);

    }
}
