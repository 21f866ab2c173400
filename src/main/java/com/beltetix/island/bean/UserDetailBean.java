/*
 * Holds a server reply about one user: a result code and a message at the top level, and the
 * user's record in the nested UsetDataBean reached through getUsetData. Every field has a plain
 * getter and setter with no checks or conversion, so whatever a caller or a JSON mapper sets comes
 * back unchanged. Unset fields keep the Java defaults: null for strings, 0.0 for doubles and 0 for
 * ints. A missing key and a real zero therefore look the same to callers.
 */
package com.beltetix.island.bean;

public class UserDetailBean {

    /**
     * The result code is kept as text, so a code such as "000" keeps its leading zeros; parsing it
     * to an int would turn it into 0. Compare it with equals.
     */
    private String result;
    /**
     * Text sent alongside the result; it stays null when the reply carries no such value.
     */
    private String message;
    /**
     * The user's record; it is null until set, so callers must check it before reading nested
     * fields.
     */
    private UsetDataBean usetData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UsetDataBean getUsetData() {
        return usetData;
    }

    public void setUsetData(UsetDataBean usetData) {
        this.usetData = usetData;
    }

    /**
     * Flat record of one user's account and statistics. Being static, it can be created on its
     * own, without an outer UserDetailBean instance.
     */
    public static class UsetDataBean {

        private String id;
        private String clienttype;
        private String usergrade;
        private String phone;
        private double begin;
        private double end;
        private double pl;
        private double pm;
        /**
         * isdel is a double, so it is compared numerically; an unset value reads as 0.0, the same
         * as an explicit 0.
         */
        private double isdel;
        private double lv;
        private double point;
        /**
         * orderTotal (a double) and ordertotal (a String, below) are separate fields whose names
         * differ only in case. JSON keys are matched case-sensitively by field name, so each is
         * filled only from its own exact key.
         */
        private double orderTotal;
        private double avgxf;
        private double badge;
        /**
         * userCount is a double, so a whole number comes back as, for example, 3.0. Convert it
         * explicitly before using it where an int is needed.
         */
        private double userCount;
        private double consumptionTotal;
        private double avgorder;
        private String ordertotal;
        private String addtime;
        private String updtime;
        private String headportrait;
        private String intime;
        private String pass;
        private String registrationid;
        private String title;
        private String username;
        private double rows;
        /**
         * totalPage, pageSize and currentPage are ints, unlike the numeric fields above. Nothing
         * here ties currentPage to totalPage or keeps pageSize above zero.
         */
        private int totalPage;
        private int pageSize;
        private int currentPage;
        private String img;
        /**
         * status is a plain int with no allowed set of values enforced here; callers decide what
         * each number means.
         */
        private int status;

        /**
         * Each accessor below reads or writes exactly its own field; nothing is derived, cached or
         * validated.
         */
        public String getUsergrade() {
            return usergrade;
        }

        public void setUsergrade(String usergrade) {
            this.usergrade = usergrade;
        }


        public String getClienttype() {
            return clienttype;
        }

        public void setClienttype(String clienttype) {
            this.clienttype = clienttype;
        }

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        /**
         * Returns whatever was stored, so an unset total reads as 0.0.
         */
        public double getConsumptionTotal() {
            return consumptionTotal;
        }

        public void setConsumptionTotal(double consumptionTotal) {
            this.consumptionTotal = consumptionTotal;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public double getLv() {
            return lv;
        }

        public void setLv(double lv) {
            this.lv = lv;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the String ordertotal, which is never parsed and may be null or non-numeric;
         * getOrderTotal returns the separate double field.
         */
        public String getOrdertotal() {
            return ordertotal;
        }

        public void setOrdertotal(String ordertotal) {
            this.ordertotal = ordertotal;
        }

        public double getAvgxf() {
            return avgxf;
        }

        public void setAvgxf(double avgxf) {
            this.avgxf = avgxf;
        }

        public double getPoint() {
            return point;
        }

        public void setPoint(double point) {
            this.point = point;
        }

        public String getHeadportrait() {
            return headportrait;
        }

        public void setHeadportrait(String headportrait) {
            this.headportrait = headportrait;
        }

        public double getEnd() {
            return end;
        }

        public void setEnd(double end) {
            this.end = end;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getIsdel() {
            return isdel;
        }

        public void setIsdel(double isdel) {
            this.isdel = isdel;
        }

        public String getPass() {
            return pass;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public double getRows() {
            return rows;
        }

        public void setRows(double rows) {
            this.rows = rows;
        }

        /**
         * Returns the double orderTotal, not the String read by getOrdertotal; choose by the type
         * you need.
         */
        public double getOrderTotal() {
            return orderTotal;
        }

        public void setOrderTotal(double orderTotal) {
            this.orderTotal = orderTotal;
        }

        public double getBadge() {
            return badge;
        }

        public void setBadge(double badge) {
            this.badge = badge;
        }

        public double getUserCount() {
            return userCount;
        }

        public void setUserCount(double userCount) {
            this.userCount = userCount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getRegistrationid() {
            return registrationid;
        }

        public void setRegistrationid(String registrationid) {
            this.registrationid = registrationid;
        }

        public double getAvgorder() {
            return avgorder;
        }

        public void setAvgorder(double avgorder) {
            this.avgorder = avgorder;
        }

        public String getUpdtime() {
            return updtime;
        }

        public void setUpdtime(String updtime) {
            this.updtime = updtime;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public double getPl() {
            return pl;
        }

        public void setPl(double pl) {
            this.pl = pl;
        }

        public double getBegin() {
            return begin;
        }

        public void setBegin(double begin) {
            this.begin = begin;
        }

        public double getPm() {
            return pm;
        }

        public void setPm(double pm) {
            this.pm = pm;
        }

        /**
         * Returns 0 when no status was ever set.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
