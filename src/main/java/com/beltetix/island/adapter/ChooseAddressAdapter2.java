/*
 * Shows the user's saved addresses with consignee, phone, and community plus street address. Taps
 * on the default marker, edit, delete and the whole row go to caller-supplied listeners. The
 * default marker gets one of two listeners depending on the entry's isDefault flag: tapping the
 * current default reports false, and tapping any other marker reports true, each with the address
 * id. Edit, delete and row clicks report only the view and position. Every listener is called
 * without a null check, so each must be set before its control is tapped.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.newbean.UserAddressList;
import com.beltetix.island.utils.ViewHolder;

/**
 * 我的收货地址列表：默认标记、编辑、删除和整行点击交给调用者处理
 */
public class ChooseAddressAdapter2 extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference; getCount and getView read its data list on every call.
     */
    private UserAddressList userAddressList;
    private OnCompileItemClickListener onCompileItemClickListener;
    private OnDeleteItemClickListener onDeleteItemClickListener;
    private OnTureItemClikListener onTureItemClikListener;
    private OnFalseItemClikListener onFalseItemClikListener;
    private OnllItemClikListener onllItemClikListener;

    public ChooseAddressAdapter2(Context mContext, UserAddressList userAddressList) {
        this.mContext = mContext;
        this.userAddressList = userAddressList;
    }

    public void setOnCompileItemClickListener(OnCompileItemClickListener onCompileItemClickListener) {
        this.onCompileItemClickListener = onCompileItemClickListener;
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }

    public void setOnTureItemClikListener(OnTureItemClikListener onTureItemClikListener) {
        this.onTureItemClikListener = onTureItemClikListener;
    }

    public void setOnFalseItemClikListener(OnFalseItemClikListener onFalseItemClikListener) {
        this.onFalseItemClikListener = onFalseItemClikListener;
    }

    public void setOnllItemClickListener(OnllItemClikListener onllItemClikListener) {
        this.onllItemClikListener = onllItemClikListener;
    }

    @Override
    public int getCount() {
        return userAddressList.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the address entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
        }
        // Rows are recycled, so every text, icon and listener below is set again on each call.
        // This keeps a reused row from showing another row's data or firing its callbacks.
        LinearLayout ll = ViewHolder.get(convertView, R.id.ll);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvPhone = ViewHolder.get(convertView, R.id.tv_phone);
        TextView tvAddress = ViewHolder.get(convertView, R.id.tv_address);
        ImageView ivDefault = ViewHolder.get(convertView, R.id.iv_default);
        TextView tvCompile = ViewHolder.get(convertView, R.id.tv_compile);
        TextView tvDelete = ViewHolder.get(convertView, R.id.tv_delete);

        final UserAddressList.DataBean bean = userAddressList.getData().get(position);
        tvName.setText(bean.getConsignee());
        tvPhone.setText(bean.getPhone());
        // The two strings are joined with no separator. For example, community "Sunny Garden" and
        // address "Bldg 3" give "Sunny GardenBldg 3".
        tvAddress.setText(bean.getCommunity() + bean.getAddress());

        // 默认地址点一下取消默认，其他地址点一下设为默认
        if ("1".equals(bean.getIsDefault())) {
            // Only the exact string "1" reaches this branch. Putting the literal first keeps a
            // null isDefault from throwing and sends it to the unclick branch.
            ivDefault.setImageResource(R.mipmap.clicked);
            ivDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports false with the id of the entry bound to this row, so the caller can
                    // tell this tap clears the default.
                    onFalseItemClikListener.onItemClick(position, false, bean.getId());
                }
            });
        } else {
            ivDefault.setImageResource(R.mipmap.unclick);
            ivDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports true with the address id. For example, tapping row 2 whose id is
                    // "15" calls onItemClick(2, true, "15").
                    onTureItemClikListener.onItemClick(position, true, bean.getId());
                }
            });
        }
        tvCompile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit reports the tapped view and the position, not the entry, so the caller
                // looks the entry up by index.
                onCompileItemClickListener.onItemClick(v, position);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteItemClickListener.onItemClick(v, position);
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap is set on the ll container, while the edit, delete and default
                // controls have their own listeners and report separately.
                onllItemClikListener.onItemClick(v, position);
            }
        });
        return convertView;
    }

    public interface OnCompileItemClickListener {
        void onItemClick(View view, int Position);
    }

    public interface OnDeleteItemClickListener {
        void onItemClick(View view, int Position);
    }

    /**
     * This adapter only calls it with true.
     */
    public interface OnTureItemClikListener {
        void onItemClick(int Position, boolean isTrue, String addressid);
    }

    /**
     * This adapter only calls it with false.
     */
    public interface OnFalseItemClikListener {
        void onItemClick(int Position, boolean isFalse, String addressid);
    }

    public interface OnllItemClikListener {
        void onItemClick(View view, int Position);
    }
}
