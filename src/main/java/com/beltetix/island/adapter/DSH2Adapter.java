/*
 * Lists the goods of an order, one item_pay2 row per entry, each with name, spec, quantity, price,
 * image, a comment box and a tv_tijiao button. Rows are counted from the order-goods array, while
 * names, prices and images come from the goods list at the same index, so that list must be at
 * least as long. A TextSwitcher on each row's EditText copies every edit into the comments array
 * under the position tagged on that box, and getView puts the stored text back when the row is
 * bound, so typed text stays with its entry through view recycling.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetix.island.R;
import com.beltetix.island.bean.NoGoodsBean;

public class DSH2Adapter extends BaseAdapter {
    private Context mContext;
    private NoGoodsBean noGoodsBean;
    private OnCompileItemClickListener onCompileItemClickListener;

    public void setOnCompileItemClickListener(OnCompileItemClickListener onCompileItemClickListener) {
        this.onCompileItemClickListener = onCompileItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mItemClickListener;
    LayoutInflater inflater;

    /**
     * The text typed into each row's comment box, by position, so that a recycled box shows its
     * own row's text.
     */
    private SparseArray<String> comments = new SparseArray<>();
    public DSH2Adapter(Context mContext, NoGoodsBean noGoodsBean){
        this.mContext = mContext;
        this.noGoodsBean = noGoodsBean;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return noGoodsBean.getOrderGoodsArray().size();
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
        if (convertView == null) {
            convertView = inflater.from(mContext).inflate(R.layout.item_pay2, null);

            // The holder is built only when a row is first inflated. Its EditText tag is set to the
            // row's position on each bind below.
            holder = new ViewHolder(convertView,position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag must be updated before setText, because setText fires the TextSwitcher, which
        // stores the new text under the tag. With the old tag still in place, this row's text
        // would be written under the previous row's position.
        holder.editText.setTag(position);
        // For a position with no stored text, SparseArray.get returns null and the box shows
        // empty.
        holder.editText.setText(comments.get(position));

        holder.tv_goodsname.setText(noGoodsBean.getGoodsList().get(position).getGoodsname());
        holder.guige.setText(noGoodsBean.getGoodsList().get(position).getContent());
        // The quantity is read from the order-goods array, while the other fields come from the
        // goods list at the same position.
        holder.tv_order_num.setText(noGoodsBean.getOrderGoodsArray().get(position).getNum()+"");
        holder.tv_price.setText("￥"+noGoodsBean.getGoodsList().get(position).getRushprice());
        holder.tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text typed in this row's own comment box.
                onCompileItemClickListener.onItemClick(position, holder.editText.getText().toString());
            }
        });
        Glide.with(mContext).load(noGoodsBean.getGoodsList().get(position).getImgurl()).into(holder.iv_goods);

        return  convertView;
    }

    //EditText的文本改变时处理
    class TextSwitcher implements TextWatcher {

        private ViewHolder mHolder;
        public TextSwitcher(ViewHolder viewHolder) {
            mHolder = viewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the position from the tag instead of keeping one, because the holder and its
            // watcher are reused for whichever row the view shows now. Example: a box first built
            // for position 0 and rebound to position 7 has tag 7, so text typed there is stored in
            // comments under 7.
            int position = (Integer) mHolder.editText.getTag();

            // Stores on every change, so the array holds the box's full current text and not only
            // the last keystroke.
            comments.put(position, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    class ViewHolder {
        TextView tv_goodsname;
        TextView guige;
        TextView tv_order_num;
        TextView tv_price;
        ImageView iv_goods;
        TextView tv_tijiao;

        EditText editText;

        public ViewHolder(View convertView,int position) {


            tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
            guige = (TextView) convertView.findViewById(R.id.guige);
            tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            tv_tijiao = (TextView) convertView.findViewById(R.id.tv_tijiao);

            editText = (EditText) convertView.findViewById(R.id.et_comment);
            // Tagging here means the watcher added below finds an Integer tag even before
            // getView's own setTag runs.
            editText.setTag(position);
            //给EditText设置事件监听
            editText.addTextChangedListener(new TextSwitcher(this));



        }

    }

    /**
     * Receives the row position and the text of that row's comment box when tv_tijiao is tapped.
     */
    public interface OnCompileItemClickListener {
        void onItemClick(int position,String comment);

    }
    public interface OnItemClickListener {
        void onItemClick(int position,String comment);

    }
}
