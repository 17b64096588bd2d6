package com.wf.sdk.base.pay.model;

import java.util.Map;

/** Stand-in for the host game SDK that loads channel plug-ins: the order that its server created. */
public class ThirdOrderResponseData {
    public String orderId;
    public String transparentParam;
    public String callbackUrl;
    public Map<String, String> extraParam;
}
