package com.wf.sdk.base.model;

import java.util.Map;

/** Stand-in for the host game SDK that loads channel plug-ins: the game's settings. */
public class SdkConfig {
    private final Map<String, String> settings;

    public SdkConfig(Map<String, String> settings) {
        this.settings = settings;
    }

    public String getString(String key) {
        return settings.get(key);
    }
}
