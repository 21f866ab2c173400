/*
 * Binds a list of groups from hzDataBean to rows. Each row shows the group name above a nested
 * MyGridView, which a new GvAdapter fills with that group's big-goods-type array. Row views are
 * reused through a ViewHolder stored in the view's tag. A tap on a nested grid cell goes to the
 * single OnItemClickListener with both the cell index and the row index, so that listener is
 * expected to be set before the grids can be tapped.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.bean.HzDataBean;
import com.beltetix.island.view.MyGridView;

public class LvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read on every getCount and getView call rather than copied, so the row count and contents
     * follow whatever getData() returns at that moment.
     */
    private HzDataBean hzDataBean;
    private OnItemClickListener mItemClickListener;

    public LvAdapter(Context mContext, HzDataBean hzDataBean) {
        this.mContext = mContext;
        this.hzDataBean = hzDataBean;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getCount() {
        // One row per group; an empty data list shows no rows.
        return hzDataBean.getData().size();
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
        // Child views are found and cached only when no recycled row is offered; a recycled row
        // gives back the same TextView and MyGridView from its tag without another lookup.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_layout, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv);
            holder.myGridView = (MyGridView) convertView.findViewById(R.id.mgv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(hzDataBean.getData().get(position).getName());
        // A fresh GvAdapter is built on every bind, recycled rows included, so the nested grid
        // shows the current group's items rather than those of the row's earlier group.
        holder.myGridView.setAdapter(new GvAdapter(mContext, hzDataBean.getData().get(position)
                .getBigGoodsTypeArray()));
        holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // position1 is the cell index inside this row's grid, and the captured final
                // position is the row index; for example, the third cell in the second row reports
                // childPosition 2 and groupPosition 1.
                mItemClickListener.onItemClick(view,position1,position);

            }
        });
        return convertView;
    }

    /**
     * Holds the two child views looked up once per inflated row.
     */
    class ViewHolder {
        TextView textView;
        MyGridView myGridView;
    }

    public interface OnItemClickListener {
        /**
         * childPosition indexes the nested grid and groupPosition indexes hzDataBean.getData().
         */
        public void onItemClick(View view, int childPosition, int groupPosition);
    }
}
