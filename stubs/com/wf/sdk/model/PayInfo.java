package com.wf.sdk.model;

import java.util.Map;

/** Stand-in for the host game SDK that loads channel plug-ins: the game's order. extraParam stands for the product's settings on the SDK's server. */
public class PayInfo {
    private final String cpProductName;
    private final int cpPrice;
    private final Map<String, String> extraParam;

    public PayInfo(String cpProductName, int cpPrice, Map<String, String> extraParam) {
        this.cpProductName = cpProductName;
        this.cpPrice = cpPrice;
        this.extraParam = extraParam;
    }

    public String getCpProductName() {
        return cpProductName;
    }

    public int getCpPrice() {
        return cpPrice;
    }

    public Map<String, String> getExtraParam() {
        return extraParam;
    }
}
