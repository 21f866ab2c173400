/*
 * Shows each entry of a CommentBean's data array in a RecyclerView as a row with the commenter's
 * picture, name, time and text. onCreateViewHolder inflates a row, and MyHolder looks up its four
 * views once. onBindViewHolder then fills those views for a position, and getItemCount sets how
 * many positions get bound.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetix.island.R;
import com.beltetix.island.bean.CommentBean;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyHolder> {

    private Context mContext;
    private CommentBean commentBean;

    public CommentAdapter(Context mContext, CommentBean commentBean) {
        this.mContext = mContext;
        this.commentBean = commentBean;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout parameters from the
        // RecyclerView while leaving the adding of the row to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Glide loads the picture from the getUserImgUtl URL into the holder's image view,
        // replacing whatever a recycled holder showed.
        Glide.with(mContext).load(commentBean.getDataArray().get(position).getUserImgUtl()).into(holder.iv_head);
        holder.tv_name.setText(commentBean.getDataArray().get(position).getUserName());
        holder.tv_time.setText(commentBean.getDataArray().get(position).getCommenttime());
        holder.tv_comment.setText(commentBean.getDataArray().get(position).getComment());
    }

    @Override
    public int getItemCount() {
        // The count comes from the same data array that onBindViewHolder reads, so each bound
        // position has an entry.
        return commentBean.getDataArray().size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private ImageView  iv_head;
        private TextView tv_name;
        private TextView tv_comment;
        private TextView tv_time;
        public MyHolder(View view) {
            super(view);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
