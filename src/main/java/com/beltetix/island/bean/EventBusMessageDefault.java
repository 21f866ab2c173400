/*
 * Pairs a checked flag with an int position, both set by the only constructor.
 */
package com.beltetix.island.bean;

public class EventBusMessageDefault {
    public boolean checked;
    public int position;

    public EventBusMessageDefault(boolean checked, int position) {
        this.checked = checked;
        this.position = position;
    }

}
