/*
 * Stand-in for SpringView (com.liaoinstan.springview.widget), which no registry serves: a
 * container around one scrolling view. Pulled down while its content is at the top it calls
 * onRefresh; pulled up while its content is at the bottom it calls onLoadmore.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

public class SpringView extends FrameLayout {
    private OnFreshListener listener;
    private final int slop;
    private float downY;
    private boolean pulling;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(DefaultHeader header) {
    }

    public void setFooter(DefaultFooter footer) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** The refresh or load is done. */
    public void onFinishFreshAndLoad() {
        pulling = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.abs(ev.getY() - downY) > slop && canPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !pulling) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > slop && canPull(dy)) {
                pulling = true;
                if (dy > 0) {
                    listener.onRefresh();
                } else {
                    listener.onLoadmore();
                }
            }
        }
        return true;
    }

    private boolean canPull(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content == null || !content.canScrollVertically(dy > 0 ? -1 : 1);
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }
}
