/*
 * Payment plugin that forwards every payment to the shared OppoOlSdk singleton and reports
 * purchase info under its PAY_SDK_NAME key; the constructor's Activity is not kept.
 */
package com.wf.sdk;

import android.app.Activity;
import android.content.Context;

import com.wf.sdk.adapter.PluginPayAdapter;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.PurchaseSdkParam;

public class OppoOlPay extends PluginPayAdapter {

    public OppoOlPay(Activity context) {

    }

    @Override
    public String getPurchaseSdkInfo(Context context) {
        return PurchaseSdkParam.getPurchaseSdkInfo(context, OppoOlSdk.PAY_SDK_NAME);
    }

    @Override
    public void pay(PayInfo payInfo) {
        OppoOlSdk.getInstance().pay(payInfo);
    }
}
