/*
 * Binds each order from orderList to a newly inflated row that shows its name, price, quantity,
 * time and a Glide image. It then sets the status label, the two action texts and their click
 * handlers. orderType selects the mode. With "-1", the setup follows each order's own status. With
 * "1" to "4", that one setup is applied to every row without reading the order's status. Clicks go
 * to two listeners, pay and delete, each given the row position and a status code string.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetix.island.R;
import com.beltetix.island.bean.OrderList;

public class OrderAdapter extends BaseAdapter {

    private Context mContext;
    private OrderList orderList;
    private OnPayItemClickListener payItemClickListener;
    private OnDeleteItemClickListener deleteItemClickListener;
    /**
     * Mode string: "-1" means per-order status. "1" to "4" force that status's setup on all rows.
     * Any other value leaves the status label and action handlers as the layout defines them.
     */
    private String orderType;


    public OrderAdapter(Context mContext, OrderList orderList, String orderType) {
        this.mContext = mContext;
        this.orderList = orderList;
        this.orderType = orderType;
    }

    public void setPayItemClickListener(OnPayItemClickListener payItemClickListener) {
        this.payItemClickListener = payItemClickListener;
    }

    public void setDeleteItemClickListener(OnDeleteItemClickListener deleteItemClickListener) {
        this.deleteItemClickListener = deleteItemClickListener;
    }

    @Override
    public int getCount() {
        return orderList.getData().size();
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
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row instead of reusing convertView, so nothing set for an
        // earlier order carries over. That is why a branch such as "1" can leave texts and
        // visibilities at the layout defaults.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_allorder, null);
        ImageView iv_good = (ImageView) convertView.findViewById(R.id.iv_good);
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
        TextView tv_goodsweight = (TextView) convertView.findViewById(R.id.tv_goodsweight);
        TextView tv_goodsprice = (TextView) convertView.findViewById(R.id.tv_goodsprice);
        TextView tv_goodscount = (TextView) convertView.findViewById(R.id.tv_goodscount);
        final TextView tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
        TextView tv_cancel_order = (TextView) convertView.findViewById(R.id.tv_cancel_order);//取消订单 文字事件
        RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl);
        tv_goodsname.setText(orderList.getData().get(position).getOrderName());
        tv_goodsprice.setText("￥" + orderList.getData().get(position).getOrderprice());
        tv_goodscount.setText("x" + orderList.getData().get(position).getCountNum());
        // The weight field shows only the unit 件, with no value.
        tv_goodsweight.setText("件");
        tv_time.setText("订单时间：" + orderList.getData().get(position).getAddtime());
        // Switching on a String compares with equals, so orderType must not be null; a null here
        // throws NullPointerException.
        switch (orderType) {
            case "-1":
                // The status string is switched on as well, so it must not be null. A status
                // outside "1" to "4" matches no case and leaves the label and both actions at the
                // layout defaults.
                switch (orderList.getData().get(position).getStatus()) {
                    // Status "1": tv_pay sends code "1" to the pay listener and tv_cancel_order
                    // sends code "1" to the delete listener; both keep their layout texts.
                    case "1":
                        tv_type.setText("待付款");
                        tv_pay.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                payItemClickListener.onItemClick(view, position, "1");
                            }
                        });
                        tv_cancel_order.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteItemClickListener.onItemClick(view, position, "1");

                            }
                        });
                        break;
                    // Status "2": the cancel text is hidden. A tap on the whole row area rl goes
                    // to the pay listener, and a tap on the relabelled tv_pay goes to the delete
                    // listener, both with code "2". A caller therefore tells these two taps apart
                    // by which listener fires, not by the code.
                    case "2":
                        tv_type.setText("待收货");
                        tv_pay.setText("申请退款");
                        tv_cancel_order.setVisibility(View.GONE);
                        rl.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payItemClickListener.onItemClick(view, position, "2");

                            }
                        });
                        tv_pay.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteItemClickListener.onItemClick(view, position, "2");

                            }
                        });
                        break;
                    // Status "3": only tv_pay gets a handler, which sends code "3" to the pay
                    // listener. tv_cancel_order gets new text but no handler.
                    case "3":
                        tv_type.setText("已完成");
                        tv_cancel_order.setText("订单已完成");
                        tv_pay.setText("立即评价");
                        tv_pay.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payItemClickListener.onItemClick(view, position, "3");

                            }
                        });
                        break;
                    // Status "4" hides both action texts with GONE, which leaves only the status
                    // label visible among the action views.
                    case "4":
                        tv_type.setText("退款中");
                        tv_pay.setText("撤销申请");
                        tv_pay.setVisibility(View.GONE);
                        tv_cancel_order.setVisibility(View.GONE);
                        tv_pay.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payItemClickListener.onItemClick(view, position, "4");

                            }
                        });
                        break;

                }
                // This break ends the "-1" mode. Without it, control would fall into case "1" and
                // overwrite the per-status setup with the fixed status-"1" setup.
                break;
            // The fixed-mode cases repeat the matching status branches above but never read the
            // order's status. A change to one copy needs the same change to the other.
            case "1":
                tv_type.setText("待付款");
                tv_pay.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        payItemClickListener.onItemClick(view, position, "1");
                    }
                });
                tv_cancel_order.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteItemClickListener.onItemClick(view, position, "1");

                    }
                });
                break;
            case "2":
                tv_type.setText("待收货");
                tv_pay.setText("申请退款");
                tv_cancel_order.setVisibility(View.GONE);
                rl.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payItemClickListener.onItemClick(view, position, "2");

                    }
                });
                tv_pay.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteItemClickListener.onItemClick(view, position, "2");

                    }
                });
                break;
            case "3":
                tv_type.setText("已完成");
                tv_cancel_order.setText("订单已完成");
                tv_pay.setText("立即评价");
                tv_pay.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payItemClickListener.onItemClick(view, position, "3");

                    }
                });
                break;
            case "4":
                tv_pay.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_type.setText("退款中");
                tv_pay.setText("撤销申请");
                tv_pay.setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payItemClickListener.onItemClick(view, position, "4");
                    }
                });
                break;
        }

        // The default_img placeholder shows while the image loads, and crossFade fades the loaded
        // image in. Because the row is always new, no earlier image is left in iv_good.
        Glide.with(mContext).load(orderList.getData().get(position).getOrderimg())
                .placeholder(R.mipmap.default_img).
                crossFade().into(iv_good);
        return convertView;
    }

    public interface OnPayItemClickListener {
        /**
         * type is the status code of the branch that set the handler, "1" to "4", and position
         * indexes orderList.getData().
         */
        public void onItemClick(View view, int position, String type);
    }
    public interface OnDeleteItemClickListener {
        /**
         * Same shape as the pay callback. For status "1" it receives the cancel-text tap, and for
         * status "2" it receives the tv_pay tap.
         */
        public void onItemClick(View view, int position, String type);
    }

    class ViewHolder {
        ImageView iv_good;
        TextView tv_type;
        TextView tv_time;
        TextView tv_goodsname;
        TextView tv_goodsweight;
        TextView tv_goodsprice;
        TextView tv_goodscount;
        TextView tv_pay;
        TextView tv_cancel_order;
        RelativeLayout relativeLayout;
    }
}
