/*
 * Fills a list with a fixed ten item_coupon rows that carry no data, and lets one row at a time
 * show its liji button. changeSelected records which row is selected and redraws the list. getView
 * shows liji only on that row, and a tap on it hides liji and time and swaps the coupon image for
 * coupon_over, acting on that row's views directly.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.utils.ViewHolder;

public class CouponAdapter extends BaseAdapter{
    private Context mContext;
    private int currentItem;
    /**
     * Starts at 0, so the first row is the selected one until changeSelected is called.
     */
    private int mSelect = 0;

    public CouponAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void changeSelected(int position) { //刷新方法
        // Calling with the position that is already selected does nothing, which skips a needless
        // redraw.
        if(position != mSelect){
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at 10 and does not depend on any data.
        return 10;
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
        if (null==convertView){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon,null);
        }
        TextView  liji = ViewHolder.get(convertView,R.id.liji);
        TextView  time = ViewHolder.get(convertView,R.id.time);
        ImageView coupon = ViewHolder.get(convertView,R.id.coupon);
        // Rows are recycled, so liji is set to VISIBLE or GONE on every call rather than left as a
        // reused row had it.
        if(mSelect == position){
            liji.setVisibility(View.VISIBLE);
            liji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liji.setVisibility(View.GONE);
                    time.setVisibility(View.GONE);
                    coupon.setImageResource(R.mipmap.coupon_over);
                }
            });
        }else {
            liji.setVisibility(View.GONE);
        }
        return convertView;
    }
}
