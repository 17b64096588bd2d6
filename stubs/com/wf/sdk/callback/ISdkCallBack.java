package com.wf.sdk.callback;

import com.wf.sdk.base.model.BaseChannelUserVerifyRequestData;
import com.wf.sdk.model.PayInfo;

/** Stand-in for the host game SDK that loads channel plug-ins: the results that reach the game. */
public interface ISdkCallBack {
    void onInitSuccess();

    void onLoginSuccess(BaseChannelUserVerifyRequestData verifyData);

    void onLoginFail(String msg);

    void onPaySuccess(PayInfo payInfo);

    void onPayFail(String msg);
}
