package com.wf.sdk.callback;

/** Stand-in for the host game SDK that loads channel plug-ins: the game's answer to exit. */
public interface IExitAppCallBack {
    void onFinish();
}
