/*
 * Lists the user's saved addresses for picking one, each row showing the community name joined to
 * the street address. It reuses the item_chooseaddress row layout but reads a UserAddressList.
 * getItem returns the position, so callers read the chosen entry by index.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.newbean.UserAddressList;
import com.beltetix.island.utils.ViewHolder;

/**
 * 选择地址：我的收货地址
 */
public class ChooseAddressAdapter3 extends BaseAdapter {
    private Context mContext;
    private UserAddressList userAddressList;

    public ChooseAddressAdapter3(Context mContext, UserAddressList userAddressList) {
        this.mContext = mContext;
        this.userAddressList = userAddressList;
    }

    @Override
    public int getCount() {
        return userAddressList.getData().size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chooseaddress, null);
        }
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        // Community and address are concatenated with no separator, so "Sunny Garden" and "Bldg 3"
        // show as "Sunny GardenBldg 3".
        tvName.setText(userAddressList.getData().get(position).getCommunity() + userAddressList.getData().get(position).getAddress());
        return convertView;
    }
}
