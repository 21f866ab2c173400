/*
 * Lists the orders of a NotReadyOrderBean in a ListView, one item_peisong row per order showing
 * the ordering user's name and phone, the order number and the address. The host registers an
 * OnItemClickListener2 through setOnItemClickListener, and a tap on a row's tv_receiving view
 * forwards that view and the row position to it. The listener is called directly on click, so it
 * has to be set before rows can be tapped. tvDetail is looked up and cached but this adapter
 * writes nothing to it.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.bean.NotReadyOrderBean;

public class PeisongAdapter extends BaseAdapter{
    private Context mContext;
    private NotReadyOrderBean notReadyOrderBean;

    public PeisongAdapter(Context mContext, NotReadyOrderBean notReadyOrderBean) {
        this.mContext = mContext;
        this.notReadyOrderBean = notReadyOrderBean;
    }
    /**
     * One listener slot; a later call to the setter replaces the earlier listener.
     */
    private OnItemClickListener2 onItemClickListener;
    public void setOnItemClickListener(PeisongAdapter.OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // One row per entry in the order array.
        return notReadyOrderBean.getOrderArray().size();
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
        ViewHolder holder;
        // Same holder pattern as a fresh inflate followed by tag reuse: lookups happen once per
        // inflated view.
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_peisong, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            // The phone text goes into the view with id tv_order.
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_order);
            holder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvReceiving = (TextView) convertView.findViewById(R.id.tv_receiving);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Name and phone are read from the user object nested in the order at this position, not
        // from the order itself.
        holder.tvName.setText(notReadyOrderBean.getOrderArray().get(position).getUser().getUsername());
        holder.tvPhone.setText(notReadyOrderBean.getOrderArray().get(position).getUser().getPhone());
        holder.tvOrderNum.setText(notReadyOrderBean.getOrderArray().get(position).getOrderno());
        holder.tvAddress.setText(notReadyOrderBean.getOrderArray().get(position).getAddress());
        // A new listener is attached on every getView call, replacing the one from the row's
        // earlier position, so a recycled row reports the position it currently displays.
        holder.tvReceiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v,position);
            }
        });
        return convertView;
    }
    class ViewHolder{
        TextView tvName;
        TextView tvDetail;
        TextView tvPhone;
        TextView tvOrderNum;
        TextView tvAddress;
        TextView tvReceiving;
    }
    /**
     * Callback for taps on a row's tv_receiving view, carrying that view and the row position.
     */
    public interface OnItemClickListener2{
        void onItemClick(View view, int positon);
    }
}
