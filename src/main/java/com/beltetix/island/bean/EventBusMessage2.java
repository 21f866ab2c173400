/*
 * EventBus payload whose flag is the category position to select.
 */
package com.beltetix.island.bean;

public class EventBusMessage2 {
    public int flag;

    public EventBusMessage2(){

    }
    public EventBusMessage2(int flag){
        this.flag=flag;
    }
}
