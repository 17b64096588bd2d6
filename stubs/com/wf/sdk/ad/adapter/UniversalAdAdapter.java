package com.wf.sdk.ad.adapter;

import com.wf.sdk.ad.callback.UniversalAdCallback;

/** Stand-in for the host game SDK that loads channel plug-ins: an ad's base, handing events on to the game. */
public class UniversalAdAdapter {

    private final UniversalAdCallback adCallback;

    public UniversalAdAdapter(UniversalAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    protected void loadSuccess() {
        adCallback.loadSuccess();
    }

    protected void onShow() {
        adCallback.onShow();
    }

    protected void onReward() {
        adCallback.onReward();
    }

    protected void onClose() {
        adCallback.onClose();
    }
}
