package com.mbm_soft.dtctvnew.remote;

/**
 * Where the app's requests go. These are settings: a run or a test may set them.
 */
public class RetroConfection {

    /** The player server's base URL; ends with "/". */
    public static String serverUrl = "http://localhost:8080/";
    /** The URL that the backend's JSON calls are posted to. */
    public static String jsonApiUrl = "http://localhost:8080/api";
    /** The key that the backend's JSON calls are XORed with. */
    public static String jsonApiKey = "key";

    public static String getValueString() {
        return serverUrl;
    }

    public static String getValueString2() {
        return jsonApiUrl;
    }

    public static String getValueString3() {
        return jsonApiKey;
    }
}
