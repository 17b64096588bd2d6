package com.wf.sdk.base.init.model;

import java.util.Map;

/** Stand-in for the host game SDK that loads channel plug-ins: an ad's settings. */
public class AdData {
    public String advertiserId;
    public Map<String, String> param;
}
