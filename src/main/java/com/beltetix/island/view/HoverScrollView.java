/*
 * Passes each scroll change to one optional listener, sending only the new vertical offset t;
 * horizontal and old offsets are dropped. The super call runs first, so the view's own scroll
 * state is updated before the listener sees the offset.
 */
package com.beltetix.island.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告滚动位置的ScrollView：mHandy 为当前的纵向滚动距离，0 即在顶部
 */
public class HoverScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public HoverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int mHandy);
    }
}
