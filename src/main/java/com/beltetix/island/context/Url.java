package com.beltetix.island.context;

public class Url {
    public static final String URL="http://203.0.113.10/sqscn/";
    public static String Areaid = "";

}
