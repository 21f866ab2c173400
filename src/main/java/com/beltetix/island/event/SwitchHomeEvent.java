/*
 * EventBus event holding an index string; ClassificationFragment's cart icon posts "2".
 */
package com.beltetix.island.event;

public class SwitchHomeEvent {


    private String index;

    public SwitchHomeEvent(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
