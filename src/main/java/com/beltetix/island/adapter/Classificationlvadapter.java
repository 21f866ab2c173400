/*
 * Lists the home page categories on the left side of the category page and highlights one of them.
 * The highlight index starts at the constructor's position and moves only through changeSelected,
 * which redraws the list when the index actually changes. getView paints the selected row white
 * with blue text and every other row transparent with the main color.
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
import com.beltetix.island.newbean.HomePage;

/**
 * 分类页左侧的分类列表，mSelect 所在的一项高亮
 */
public class Classificationlvadapter extends BaseAdapter {

    private Context mContext;
    private HomePage homePage;
    /**
     * Index into the category array with no bounds check, so an index outside it highlights
     * nothing.
     */
    private int mSelect;   //选中项

    public Classificationlvadapter(Context mContext, HomePage homePage, int position) {
        this.mContext = mContext;
        this.homePage = homePage;
        this.mSelect = position;
    }

    /**
     * Calling with the current index does nothing. For example, with mSelect 2, changeSelected(2)
     * skips the redraw, while changeSelected(3) stores 3 and refreshes every row.
     */
    public void changeSelected(int position) { //刷新方法
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return homePage.getCategoryArray().size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification_lv, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(homePage.getCategoryArray().get(position).getName());
        // Both branches set the background and the text color, because convertView may come from a
        // row that was highlighted before.
        if (mSelect == position) {
            tv_name.setBackgroundColor(Color.WHITE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            tv_name.setBackgroundColor(Color.TRANSPARENT);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.main));
        }
        return convertView;
    }
}
