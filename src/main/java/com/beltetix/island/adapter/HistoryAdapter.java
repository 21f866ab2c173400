/*
 * Shows a rider's past orders, one row per entry of readyOrderBean's order array, with order
 * number, consignee, address and completion time. The first inflation of a row caches its four
 * TextViews in the inner ViewHolder, stored as the view's tag. Later calls fetch that holder back
 * instead of searching the view tree again.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.bean.ReadyOrderBean;

/**
 * 骑手历史订单：每行一单
 */
public class HistoryAdapter extends BaseAdapter {
    private Context mContext;
    private ReadyOrderBean readyOrderBean;

    public HistoryAdapter(Context mContext, ReadyOrderBean readyOrderBean) {
        this.mContext = mContext;
        this.readyOrderBean = readyOrderBean;
    }

    @Override
    public int getCount() {
        // The row count is read from the bean's order array each time, so getView positions index
        // that same list.
        return readyOrderBean.getOrderArray().size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_history, null);
            holder = new ViewHolder();
            holder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            // With a single view type, a non-null convertView was created by this method, so its
            // tag holds the ViewHolder set above.
            holder = (ViewHolder) convertView.getTag();
        }
        // All four fields are rewritten on every call, so a recycled row does not keep text from
        // its previous order.
        holder.tvOrderNum.setText(readyOrderBean.getOrderArray().get(position).getOrderno());
        holder.tvName.setText(readyOrderBean.getOrderArray().get(position).getConsignee());
        holder.tvAddress.setText(readyOrderBean.getOrderArray().get(position).getAddress());
        holder.tvTime.setText(readyOrderBean.getOrderArray().get(position).getSuccesstime());
        return convertView;
    }

    class ViewHolder {
        TextView tvOrderNum;
        TextView tvName;
        TextView tvAddress;
        TextView tvTime;
    }
}
