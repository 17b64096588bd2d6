package com.wf.sdk.adapter;

import com.wf.sdk.base.model.BaseChannelUserVerifyRequestData;
import com.wf.sdk.base.pay.model.ThirdOrderResponseData;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.UserRoleInfo;

import java.util.UUID;

/** Stand-in for the host game SDK that loads channel plug-ins: a channel's base, standing in for the SDK's server too. */
public abstract class ChannelSdkAdapter {

    private static final String TAG = ChannelSdkAdapter.class.getSimpleName();
    /**
     * Setting that holds the url the channel notifies of payments.
     */
    public static final String KEY_PAY_CALLBACK_URL = "PayCallbackUrl";
    protected final String channel;
    protected PayInfo payInfo;

    protected ChannelSdkAdapter(String channel) {
        this.channel = channel;
    }

    public abstract void login();

    public abstract void exit(IExitAppCallBack exitAppListener);

    public abstract void submitExtraData(int callType, UserRoleInfo userRoleInfo);

    protected abstract void parseChannelPayInfo(ThirdOrderResponseData response);

    /**
     * Creates the order as the SDK's server does and hands it to the channel.
     */
    public void pay(PayInfo payInfo) {
        this.payInfo = payInfo;
        ThirdOrderResponseData response = new ThirdOrderResponseData();
        response.orderId = UUID.randomUUID().toString().replace("-", "");
        response.transparentParam = channel + "|" + response.orderId;
        response.callbackUrl = CnSdkImpl.getInstance().getSdkParams().getString(KEY_PAY_CALLBACK_URL);
        response.extraParam = payInfo.getExtraParam();
        LogUtil.iT(TAG, "order created:" + response.orderId);
        parseChannelPayInfo(response);
    }

    protected void loginToSdkServer(BaseChannelUserVerifyRequestData verifyData) {
        CnSdkImpl.getInstance().getCallback().onLoginSuccess(verifyData);
    }

    protected void onChannelLoginFail(String msg) {
        CnSdkImpl.getInstance().getCallback().onLoginFail(msg);
    }

    protected void onChannelPaySuccess(PayInfo payInfo) {
        CnSdkImpl.getInstance().getCallback().onPaySuccess(payInfo);
    }

    protected void onChannelPayFail(String msg) {
        CnSdkImpl.getInstance().getCallback().onPayFail(msg);
    }
}
