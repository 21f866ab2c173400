/*
 * Groups an address, addressid2, a name and a phone, all set together by the only constructor. The
 * fields stay public and writable.
 */
package com.beltetix.island.bean;

public class EventBusMessageAddress {
    public String address;
    public String addressid2;
    public String name;
    public String phone;

    public EventBusMessageAddress(String address, String addressid2, String name,String phone) {
        this.address = address;
        this.addressid2 = addressid2;
        this.name = name;
        this.phone = phone;
    }
}
