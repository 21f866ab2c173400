/*
 * Drives a ListView of a fixed 10 item_shop rows that are not backed by any data, each with a
 * select toggle, a quantity number and plus and minus buttons. Child views are fetched through the
 * utils ViewHolder.get helper by view id on every getView call. All per-row state lives in the
 * row's views: the quantity is the number view's text, parsed and rewritten by the plus and minus
 * handlers, and the selection is a one-element array captured by the toggle's listener.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.utils.ViewHolder;

public class ShopAdapter extends BaseAdapter{
    private Context mContext;
    public ShopAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        // The row count is the constant 10, independent of any data.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only inflates when there is no view to reuse; the listeners below are attached on every
        // call and replace the earlier ones.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop,null);
        }
        final TextView number = (TextView) ViewHolder.get(convertView, R.id.number);
        ImageView addButton = (ImageView) ViewHolder.get(convertView, R.id.jia);
        ImageView minusButton = (ImageView) ViewHolder.get(convertView, R.id.jian);
        final ImageView click = (ImageView) ViewHolder.get(convertView, R.id.click);
        // A one-element array lets the anonymous listener change the value; it is created on every
        // getView call, so the toggle state starts at 0 (unselected) each time the row is bound.
        final int[] flag = {0};//0未选中 1选中

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state: 0 shows the click icon and stores 1, 1 shows the
                // unclick icon and stores 0.
                if (flag[0] == 0){
                    click.setImageResource(R.mipmap.click);
                    flag[0] = 1;
                }else {
                    click.setImageResource(R.mipmap.unclick);
                    flag[0] = 0;
                }
            }
        });
        //加号点击监听
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number text has to parse as an int, or parseInt throws; "2" becomes "3".
                int i = Integer.parseInt(number.getText().toString()) + 1;
                number.setText(""+i);
            }
        });
        //减号的点击监听
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(number.getText().toString());
                // At 1 the count is not lowered; a dialog asks whether to delete this goods item
                // instead, with cancel and confirm buttons, and values below 1 match neither
                // branch and are left as they are.
                if (i==1){
                    new AlertDialog.Builder(mContext).setNegativeButton("取消",null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setTitle("温馨提示").setMessage("您确定删除该商品吗？").show();
                }else if (i >1){
                    // Above 1 the count drops by one, so "3" becomes "2".
                    number.setText(""+(i-1));
                }

            }
        });
        return convertView;
    }
}
