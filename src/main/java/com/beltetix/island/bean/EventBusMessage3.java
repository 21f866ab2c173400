/*
 * Holds one int flag, which is 0 when built with the no-arg constructor.
 */
package com.beltetix.island.bean;

public class EventBusMessage3 {
    public int flag;

    public EventBusMessage3(){

    }
    public EventBusMessage3(int flag){
        this.flag=flag;
    }
}
