package com.beltetix.island.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetix.island.R;
import com.beltetix.island.bean.ShoppingCartListBean;

/**
 * Adapter over the cart bean's data list. The row count follows getData().size(), and the plus and
 * minus buttons write the new quantity back into the bean before notifying listeners.
 */
public class ShopAdapter2 extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private double total = 0;
    private OnItemClickListener mItemClickListener;
    private OnJiaItemClickListener onJiaItemClickListener;
    private OnJianItemClickListener onJianItemClickListener;
    private ShoppingCartListBean shoppingCartListBean;
    /**
     * A scratch value shared by every row. It holds the count most recently parsed by either
     * button.
     */
    private double num;

    private OnDeleteItemClickListener onDeleteItemClickListener;

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }

    public ShopAdapter2(Context mContext, ShoppingCartListBean shoppingCartListBean) {

        this.mContext = mContext;
        this.shoppingCartListBean=shoppingCartListBean;
        mInflater = LayoutInflater.from(mContext);

    }


    public interface OnDeleteItemClickListener {
        public void onDeleteItemClick(int position);
    }
    /**
     * item显示的按键点击事件
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }
    public interface OnJiaItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnJiaItemClickListener(OnJiaItemClickListener onJiaItemClickListener) {
        this.onJiaItemClickListener = onJiaItemClickListener;
    }

    public interface OnJianItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnJianItemClickListener(OnJianItemClickListener onJianItemClickListener) {
        this.onJianItemClickListener = onJianItemClickListener;
    }
    @Override
    public int getCount() {
        return shoppingCartListBean.getData().size();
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
        final ViewHolder clickHolder;
        if (convertView == null) {
            clickHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shop, null);
            clickHolder.checkboxOperateData = (ImageView) convertView.findViewById(R.id.click);//是否选择的判断
            clickHolder.textTitle = (TextView) convertView.findViewById(R.id.tv_goodsname);//商品名字
            clickHolder.number = (TextView) convertView.findViewById(R.id.number);
            clickHolder.jia = (ImageView) convertView.findViewById(R.id.jia);
            clickHolder.jian = (ImageView) convertView.findViewById(R.id.jian);
            clickHolder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            clickHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);//商品价格
            clickHolder.guige = (TextView) convertView.findViewById(R.id.guige);
            clickHolder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            // Button listeners are attached only when a row is first inflated; they act on the
            // position the row was last bound to (holder.position).
            final ViewHolder holder = clickHolder;
            holder.jia.setOnClickListener(new View.OnClickListener() {//加一
                @Override
                public void onClick(View view) {
                    // The count is read back from the displayed text and parsed as a double. For
                    // example, "2.0" is parsed to 2.0, incremented to 3.0, and shown as "3.0".
                    String number = holder.number.getText().toString();
                    num = Double.parseDouble(number);
                    num++;
                    holder.number.setText(num + "");
                    // The bean is updated before the listener runs, so the callback sees the new
                    // quantity.
                    shoppingCartListBean.getData().get( holder.position).setGoodsNum( num);
                    onJiaItemClickListener.onItemClick(holder.position);
                }
            });
            holder.jian.setOnClickListener(new View.OnClickListener() {//减一

                @Override
                public void onClick(View view) {
                    String num = holder.number.getText().toString();
                    ShopAdapter2.this.num = Double.parseDouble(num);
                    // At a count of exactly 1, minus does not go to 0. It asks for confirmation
                    // instead, and the row is handed to the delete listener only on the positive
                    // button.
                    if (ShopAdapter2.this.num == 1) {
                        new AlertDialog.Builder(mContext)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        onDeleteItemClickListener.onDeleteItemClick(holder.position);
                                    }
                                }).setTitle("温馨提示")
                                .setMessage("您确定删除该商品吗？")
                                .show();

                        return;
                    }
                    // Only counts above 1 are decremented, for example 3.0 to 2.0. Counts below 1
                    // do nothing.
                    if (ShopAdapter2.this.num > 1) {
                        ShopAdapter2.this.num--;
                        holder.number.setText(ShopAdapter2.this.num + "");
                        shoppingCartListBean.getData().get( holder.position).setGoodsNum( ShopAdapter2.this.num);
                        onJianItemClickListener.onItemClick(holder.position);
                    }

                }
            });

            convertView.setTag(clickHolder);

        }else {
            clickHolder = (ViewHolder)convertView.getTag();
        }
        clickHolder.position = position;
        if (getCount()>0){
            // If both flags are 1, only the money-off icon is set. With neither flag, iv_type is
            // cleared.
            if (shoppingCartListBean.getData().get(position).getIsMoneyOff()==1){
                clickHolder.iv_type.setImageResource(R.mipmap.manjian);
            }else if (shoppingCartListBean.getData().get(position).getIsPurchase()==1){
                clickHolder.iv_type.setImageResource(R.mipmap.qianggou);
            }else{
                clickHolder.iv_type.setImageDrawable(null);
            }
            clickHolder.textTitle.setText(shoppingCartListBean.getData().get(position).getGoodsName());
            // Written with +"" so the minus and plus handlers can parse it back as a double.
            clickHolder.number.setText(shoppingCartListBean.getData().get(position).getGoodsNum()+"");
            clickHolder.tv_price.setText("￥"+shoppingCartListBean.getData().get(position).getRushPrice());
            clickHolder.guige.setText(shoppingCartListBean.getData().get(position).getContent());
            Glide.with(mContext).load(shoppingCartListBean.getData().get(position).getImgUrl()).placeholder(R.mipmap.default_img).crossFade().into(clickHolder.iv_goods);
            if(shoppingCartListBean.getData().get(position).getIsIscheck()){
                clickHolder.checkboxOperateData.setImageResource(R.mipmap.click);
            }else{
                clickHolder.checkboxOperateData.setImageResource(R.mipmap.unclick);
            }
            // This listener is reassigned on every bind, so it always reports the row's current
            // position.
            clickHolder.checkboxOperateData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Cached in the row's tag so the findViewById lookups run once per inflated view.
     */
    class ViewHolder {
        public TextView textTitle;
        public TextView guige;
        public TextView tv_price;
        public TextView number;
        public ImageView checkboxOperateData;
        public ImageView jia;
        public ImageView jian;
        public ImageView iv_goods;
        public ImageView iv_type;
        public int position;
    }
}
