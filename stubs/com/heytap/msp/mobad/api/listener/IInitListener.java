package com.heytap.msp.mobad.api.listener;

/** Stand-in for the channel ad SDK: init's answer. */
public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
