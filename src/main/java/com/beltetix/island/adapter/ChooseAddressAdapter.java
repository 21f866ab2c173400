/*
 * Lists the community names from a communityBean in a ListView, one item_chooseaddress row each.
 * Rows are reused through convertView and the ViewHolder helper. getItem returns the position
 * itself rather than the data, so callers read the community from the bean by index.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.bean.communityBean;
import com.beltetix.island.utils.ViewHolder;

/**
 * 选择地址：小区列表
 */
public class ChooseAddressAdapter extends BaseAdapter {
    private Context mContext;
    private communityBean communitybean;

    public ChooseAddressAdapter(Context mContext, communityBean communitybean) {
        this.mContext = mContext;
        this.communitybean = communitybean;
    }

    @Override
    public int getCount() {
        return communitybean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the community entry, so callers index communitybean themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chooseaddress, null);
        }
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        // The name comes from the entry at this position in the bean's data list. That list must
        // be non-null, since getCount reads its size.
        tvName.setText(communitybean.getData().get(position).getName());
        return convertView;
    }
}
