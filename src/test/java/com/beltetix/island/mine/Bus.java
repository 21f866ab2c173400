/*
 * Collects every EventBusMessage posted on the default bus from listen() until stop(). Tests
 * register one in setUp and must call stop in tearDown, since the default bus is shared and a Bus
 * left registered would keep recording in later tests.
 */
package com.beltetix.island.mine;

import com.beltetix.island.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Records the EventBusMessages posted while it is registered. */
public class Bus {
    /**
     * Messages in posting order, so tests can check the nth one by index.
     */
    public final List<EventBusMessage> got = new ArrayList<>();

    public static Bus listen() {
        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        return bus;
    }

    @Subscribe
    public void on(EventBusMessage message) {
        got.add(message);
    }

    /**
     * Linear scan over got for the first message with this shuaxin code; false when nothing
     * matching has been recorded.
     */
    public boolean has(int shuaxin) {
        for (EventBusMessage message : got) {
            if (message.shuaxin == shuaxin) {
                return true;
            }
        }
        return false;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
