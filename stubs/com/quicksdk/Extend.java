// Stand-in for the channel SDK's (com.quicksdk) channel settings: extras config values are empty
// unless set, and the channel type is this stand-in's own.
package com.quicksdk;

import java.util.HashMap;

public class Extend {
    private static final Extend instance = new Extend();
    private final HashMap<String, String> extrasConfig = new HashMap<String, String>();

    public static Extend getInstance() {
        return instance;
    }

    public String getExtrasConfig(String key) {
        String value = extrasConfig.get(key);
        return value == null ? "" : value;
    }

    public void setExtrasConfig(String key, String value) {
        extrasConfig.put(key, value);
    }

    public int getChannelType() {
        return 0;
    }
}
