/*
 * Lists category names from categoryListBean as text pills and highlights the one at index
 * mSelect. mSelect starts at 0, so the first category is highlighted before any choice is made.
 * changeSelected moves the highlight and redraws the list.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.bean.CategoryListBean;

public class MoreRvAdapter extends BaseAdapter {

    private Context mContext;
    private CategoryListBean categoryListBean;
    /**
     * The highlighted index is not checked against getCount; a value past the end highlights no
     * row.
     */
    private int mSelect = 0;   //选中项

    public MoreRvAdapter(Context mContext, CategoryListBean categoryListBean) {
        this.mContext = mContext;
        this.categoryListBean = categoryListBean;
    }

    public void changeSelected(int position) { //刷新方法
        // Redraws only on a real change; calling again with the current index does nothing.
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return categoryListBean.getData().size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_morerv_layout, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(categoryListBean.getData().get(position).getName());
        // Both branches set the background and the text color, because a recycled view may carry
        // the styling of an earlier row; after changeSelected(2), for example, row 0 turns grey
        // with grey text and row 2 turns red with white text.
        if (mSelect == position) {
            tv_name.setBackgroundResource(R.drawable.bg_rounded_rectangle_red);
            tv_name.setTextColor(Color.WHITE);
        } else {
            tv_name.setBackgroundResource(R.drawable.bg_rounded_rectangle_grey);
            tv_name.setTextColor(Color.GRAY);
        }
        return convertView;
    }

}
