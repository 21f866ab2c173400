package com.beltetix.island.context;

public class Url {
    /** The server: the system property "island.server" where it is set, else the app's own address. */
    public static final String HOST = System.getProperty("island.server", "https://203.0.113.10/");
    public static final String URL = HOST + "sqscn/";
    public static String Areaid = "";

}
