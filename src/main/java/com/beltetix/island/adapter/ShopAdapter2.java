/*
 * Shows a shopping cart held in a ShoppingCartListBean, one item_shop row per entry: name,
 * quantity, price with a ￥ prefix, spec text, a Glide-loaded image, a promotion icon and a
 * selection mark. The plus and minus buttons change the quantity in both the row text and the
 * bean, then tell the caller's listeners. Minus at quantity 1 asks for confirmation and reports a
 * delete instead. Taps on the selection mark only report the position. All listeners are called
 * without null checks, so they must be set before the list can be tapped.
 */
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

public class ShopAdapter2 extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private double total = 0;
    private OnItemClickListener mItemClickListener;
    private OnJiaItemClickListener onJiaItemClickListener;
    private OnJianItemClickListener onJianItemClickListener;
    private ShoppingCartListBean shoppingCartListBean;
    /**
     * Holds the quantity parsed by the latest plus or minus tap. This one field serves every row,
     * and each tap overwrites it before using it.
     */
    private double num;

    private OnDeleteItemClickListener onDeleteItemClickListener;

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }

    /**
     * The bean is kept by reference: getCount and every bind read shoppingCartListBean.getData()
     * live, so edits to that list show on the next refresh.
     */
    public ShopAdapter2(Context mContext, ShoppingCartListBean shoppingCartListBean) {

        this.mContext = mContext;
        this.shoppingCartListBean=shoppingCartListBean;
        mInflater = LayoutInflater.from(mContext);

    }


    /**
     * Receives the row's position after the user confirms deletion from the minus button at
     * quantity 1. The adapter does not remove the entry itself.
     */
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
        // getData() must be non-null; an empty list gives zero rows.
        return shoppingCartListBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the cart entry; callers needing the entry must read it
        // from the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shop, null);
            holder.checkboxOperateData = (ImageView) convertView.findViewById(R.id.click);//是否选择的判断
            holder.textTitle = (TextView) convertView.findViewById(R.id.tv_goodsname);//商品名字
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.jia = (ImageView) convertView.findViewById(R.id.jia);
            holder.jian = (ImageView) convertView.findViewById(R.id.jian);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);//商品价格
            holder.guige = (TextView) convertView.findViewById(R.id.guige);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            // Button listeners are attached only when a row is first inflated; they act on the
            // position the row was last bound to (holder.position).
            holder.jia.setOnClickListener(new View.OnClickListener() {//加一
                @Override
                public void onClick(View view) {
                    // The quantity is parsed back from the row text, so it always starts from what
                    // is shown. For example, "2.0" parses to 2.0, becomes 3.0, is shown as "3.0"
                    // and is stored in the bean before the listener runs.
                    String number = holder.number.getText().toString();
                    num = Double.parseDouble(number);
                    num++;
                    holder.number.setText(num + "");
                    shoppingCartListBean.getData().get( holder.position).setGoodsNum( num);
                    onJiaItemClickListener.onItemClick(holder.position);
                }
            });
            holder.jian.setOnClickListener(new View.OnClickListener() {//减一

                @Override
                public void onClick(View view) {
                    String number = holder.number.getText().toString();
                    num = Double.parseDouble(number);
                    // At exactly 1 the quantity never drops to zero. A dialog asks for
                    // confirmation, and OK hands the position to the delete listener; cancel
                    // changes nothing.
                    if (num == 1) {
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
                    // Above 1 the quantity drops by one, e.g. 3.0 to 2.0, in both the text and the
                    // bean. Values below 1 fall through with no change.
                    if (num > 1) {
                        num--;
                        holder.number.setText(num + "");
                        shoppingCartListBean.getData().get( holder.position).setGoodsNum( num);
                        onJianItemClickListener.onItemClick(holder.position);
                    }

                }
            });

            convertView.setTag(holder);

        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // A recycled view still holds the old entry's position until this assignment, so it must
        // come before any listener can fire for the new entry.
        holder.position = position;
        if (getCount()>0){
            // If both flags are 1, only the money-off icon is set. With neither flag, iv_type is
            // cleared.
            if (shoppingCartListBean.getData().get(position).getIsMoneyOff()==1){
                holder.iv_type.setImageResource(R.mipmap.manjian);
            }else if (shoppingCartListBean.getData().get(position).getIsPurchase()==1){
                holder.iv_type.setImageResource(R.mipmap.qianggou);
            }else{
                holder.iv_type.setImageDrawable(null);
            }
            holder.textTitle.setText(shoppingCartListBean.getData().get(position).getGoodsName());
            // This text is what the plus and minus handlers parse, so it must stay readable by
            // Double.parseDouble.
            holder.number.setText(shoppingCartListBean.getData().get(position).getGoodsNum()+"");
            holder.tv_price.setText("￥"+shoppingCartListBean.getData().get(position).getRushPrice());
            holder.guige.setText(shoppingCartListBean.getData().get(position).getContent());
            Glide.with(mContext).load(shoppingCartListBean.getData().get(position).getImgUrl()).placeholder(R.mipmap.default_img).crossFade().into(holder.iv_goods);
            // The mark only mirrors the bean's isIscheck flag; the adapter never changes that
            // flag.
            if(shoppingCartListBean.getData().get(position).getIsIscheck()){
                holder.checkboxOperateData.setImageResource(R.mipmap.click);
            }else{
                holder.checkboxOperateData.setImageResource(R.mipmap.unclick);
            }
            // This listener is replaced on every bind and captures the bound position directly,
            // unlike the plus and minus listeners. The caller must flip the flag and refresh for
            // the mark to change.
            holder.checkboxOperateData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches a row's views so recycled rows skip findViewById; position records which cart entry
     * the row shows.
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
