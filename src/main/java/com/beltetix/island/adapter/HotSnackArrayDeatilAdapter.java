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
import com.beltetix.island.bean.HotSnacksArrayDetailBean;

/**
 * 特色零食列表：点 addshop 加入购物车，点 rl 打开商品详情
 */
public class HotSnackArrayDeatilAdapter extends RecyclerView.Adapter<HotSnackArrayDeatilAdapter.MyHolder> {
    private Context mContext;
    private HotSnacksArrayDetailBean hotSnacksArrayDetailBean;
    private OnItemClickListener mItemClickListener;
    private OnRlClickListener onRlClickListener;

    public HotSnackArrayDeatilAdapter(Context mContext, HotSnacksArrayDetailBean hotSnacksArrayDetailBean) {
        this.mContext = mContext;
        this.hotSnacksArrayDetailBean = hotSnacksArrayDetailBean;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnRlClickListener(OnRlClickListener onRlClickListener) {
        this.onRlClickListener = onRlClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        HotSnacksArrayDetailBean.DataBean bean = hotSnacksArrayDetailBean.getData().get(position);
        Glide.with(mContext).load(bean.getImgurl()).into(holder.iv_goods);
        holder.tv_goodsname.setText(bean.getGoodsname());
        holder.tv_price.setText("￥" + bean.getRushprice());
        holder.guige.setText(bean.getContent());
        holder.xiaoliang.setText("累计销量" + bean.getSale());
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
        return hotSnacksArrayDetailBean.getData().size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView addshop, iv_goods;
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
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRlClickListener {
        void onItemClick(View view, int position);
    }
}
