package com.wf.sdk.adapter;

import android.content.Context;

import com.wf.sdk.model.PayInfo;

/** Stand-in for the host game SDK that loads channel plug-ins: the pay plug-in it calls. */
public abstract class PluginPayAdapter {
    public abstract String getPurchaseSdkInfo(Context context);

    public abstract void pay(PayInfo payInfo);
}
