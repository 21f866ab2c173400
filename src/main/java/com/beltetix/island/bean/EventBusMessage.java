/*
 * EventBus payload whose shuaxin code picks a reaction: ClassificationFragment reloads login and
 * cart on 10, and all of its data on 7.
 */
package com.beltetix.island.bean;

public class EventBusMessage {
    public int shuaxin;
    public String addressid;
    public String address;

    public  EventBusMessage(){

    }
    public EventBusMessage(int shuaxin,String addressid,String address){
        this.shuaxin=shuaxin;
        this.addressid=addressid;
        this.address=address;
    }
    public  EventBusMessage(int shuaxin){
        this.shuaxin=shuaxin;
    }
}
