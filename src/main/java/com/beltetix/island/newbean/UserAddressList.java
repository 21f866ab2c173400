/*
 * Holds the user's address list. Each row has consignee, phone, community name and id, address,
 * area id and a default marker, all strings. isDefault is text, not a boolean, so testing it means
 * comparing strings. Both types are Serializable, so a row can be serialized on its own.
 */
package com.beltetix.island.newbean;

import java.io.Serializable;
import java.util.List;

public class UserAddressList implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String consignee;
        private String phone;
        private String community;
        private String address;
        private String isDefault;
        private String communityid;
        private String aeraid;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getCommunity() {
            return community;
        }

        public String getAddress() {
            return address;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getCommunityid() {
            return communityid;
        }

        public String getAeraid() {
            return aeraid;
        }
    }
}
