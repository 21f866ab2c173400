/*
 * Lists history messages, one row per element of historyMassageArray.getData(), filling title,
 * content and add time from each DataBean. A row view is inflated only when no recycled one is
 * offered. The three TextViews are then found through the shared ViewHolder helper and
 * overwritten.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.bean.HistoryMassageArray;
import com.beltetix.island.utils.ViewHolder;

/**
 * 历史消息列表：标题、内容和时间
 */
public class HistoryMassageArrayAdapter extends BaseAdapter {

    private Context mContext;
    private HistoryMassageArray historyMassageArray;

    public HistoryMassageArrayAdapter(Context mContext, HistoryMassageArray historyMassageArray) {
        this.mContext = mContext;
        this.historyMassageArray = historyMassageArray;
    }

    @Override
    public int getCount() {
        // getData() must be non-null here, or the count itself fails; an empty list gives zero
        // rows.
        return historyMassageArray.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the message bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
        }
        TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
        TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        // Each setter reads getData().get(position) afresh, so position must stay below
        // getCount().
        tv_title.setText(historyMassageArray.getData().get(position).getTitle());
        tv_content.setText(historyMassageArray.getData().get(position).getContent());
        tv_time.setText(historyMassageArray.getData().get(position).getAddtime());
        return convertView;
    }
}
