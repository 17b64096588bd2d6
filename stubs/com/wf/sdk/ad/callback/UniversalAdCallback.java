package com.wf.sdk.ad.callback;

/** Stand-in for the host game SDK that loads channel plug-ins: the game's ad callback. */
public interface UniversalAdCallback {
    void loadSuccess();

    void onShow();

    void onReward();

    void onClose();
}
