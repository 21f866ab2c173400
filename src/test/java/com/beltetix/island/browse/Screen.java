package com.beltetix.island.browse;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetix.island.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Taps and reads the browsing screens; records the EventBusMessages posted meanwhile. */
public final class Screen {
    final List<Integer> posted = new ArrayList<>();

    static Screen listen() {
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        return screen;
    }

    @Subscribe
    public void on(EventBusMessage message) {
        posted.add(message.shuaxin);
    }

    void stop() {
        EventBus.getDefault().unregister(this);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Row "position" of the list as its adapter draws it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Row "from" of the list bound again to row "to", as a recycled row is. */
    @SuppressWarnings("unchecked")
    static View rebound(RecyclerView list, int from, int to) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(from));
        adapter.bindViewHolder(holder, from);
        adapter.bindViewHolder(holder, to);
        return holder.itemView;
    }

    /** Scrolls a SpringView's list to its end and drags it further up, which asks for the next page. */
    static void pullUp(ViewGroup springView) {
        springView.getChildAt(0).scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
