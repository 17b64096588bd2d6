/*
 * Connects the framework's channel adapter to the game-center SDK for initialization, login,
 * payment, role reporting, exit and forum access, all through one lazily created singleton.
 * initSdk stores the Activity in mContext, which login, exit and both pay paths later pass to the
 * SDK, so it has to run before them. Login chains the SDK login, then the token and ssoid fetch,
 * then builds an OppoUserVerify for the inherited server login. Payment starts from the server's
 * order response in parseChannelPayInfo, which picks a one-off or auto-renew order, and both paths
 * end in the shared paymentCallback.
 */
package com.wf.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.wf.sdk.adapter.ChannelSdkAdapter;
import com.wf.sdk.base.model.SdkConfig;
import com.wf.sdk.base.pay.model.ThirdOrderResponseData;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.UserRoleInfo;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoOlSdk extends ChannelSdkAdapter {

    private static final String TAG = OppoOlSdk.class.getSimpleName();
    public static final String PAY_SDK_NAME = "oppo";
    /**
     * Key looked up in the config passed to initSdk; its value becomes oppoAppId, which is only
     * logged in submitExtraData.
     */
    private final String KEY_OPPO_APPID = "Oppo_AppId";
    /**
     * Key read from CnSdkImpl's own SDK params, not from the initSdk argument; an empty value
     * skips SDK initialization.
     */
    private final String KEY_OPPO_APP_SECRET = "Oppo_AppSecret";
    /**
     * Created on the first getInstance call and then shared by the pay and user plugins.
     */
    private static OppoOlSdk instance;
    private String oppoAppId;
    protected Activity mContext;
    /**
     * Bound to the main looper, so the delayed init-success callback runs on the UI thread
     * whichever thread calls initSdk.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OppoOlSdk() {
        super(PAY_SDK_NAME);
    }

    public static OppoOlSdk getInstance() {
        if (instance == null) {
            instance = new OppoOlSdk();
        }
        return instance;
    }

    private void parseSdkParams(SdkConfig sdkParams) {
        oppoAppId = sdkParams.getString(KEY_OPPO_APPID);
    }

    /**
     * 初始化
     */
    public void initSdk(Activity context, SdkConfig sdkParams) {
        mContext = context;
        String oppoAppSecret = CnSdkImpl.getInstance().getSdkParams().getString(KEY_OPPO_APP_SECRET);
        // SDK init runs only when a secret is configured and the current process name equals the
        // package name, that is, in the app's main process; other processes skip it but still
        // reach the success callback below.
        if (!TextUtils.isEmpty(oppoAppSecret) && CnSdkImpl.getInstance().getApplication().getPackageName().equals(CommonUtils.getProcessName(CnSdkImpl.getInstance().getApplication()))) {
            GameCenterSDK.init(oppoAppSecret, context);
        }
        parseSdkParams(sdkParams);
        // Success is reported 500 ms later whether or not GameCenterSDK.init ran, so it does not
        // prove the SDK started.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CnSdkImpl.getInstance().onInitSuccess();
            }
        }, 500);

        // The newest-version query only logs its outcome; nothing acts on the result.
        checkUpdate();
    }

    //  游戏更新检查
    private void checkUpdate() {
        GameCenterSDK.getInstance().getNewestVersionCode(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                LogUtil.iT(TAG, "getNewestVersionCode onSuccess :  " + resultMsg);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                LogUtil.iT(TAG, "getNewestVersionCode onFailure :  " + resultMsg);
            }
        });
    }

    @Override
    public void exit(final IExitAppCallBack exitAppListener) {
        // The listener finishes only when the SDK calls exitGame, and mContext must already have
        // been set by initSdk.
        GameCenterSDK.getInstance().onExit(mContext, new GameExitCallback() {
            @Override
            public void exitGame() {
                exitAppListener.onFinish();
            }
        });
    }

    @Override
    public void login() {
        // Two steps: a successful SDK login triggers the token and ssoid fetch, and only that
        // second success starts server verification; a failure in either step reports the result
        // code, a step label and the SDK message joined by underscores through onChannelLoginFail.
        GameCenterSDK.getInstance().doLogin(mContext, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                LogUtil.iT(TAG, "登陆成功");
                GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {
                        LogUtil.iT(TAG, "获取token和ssoid成功");
                        try {
                            // The result must be JSON with ssoid and token fields; malformed text
                            // or a missing field throws JSONException, which is only printed, so
                            // neither loginServer nor onChannelLoginFail runs.
                            JSONObject jsonObject = new JSONObject(resultMsg);
                            String ssoid = jsonObject.getString("ssoid");
                            String token = jsonObject.getString("token");
                            LogUtil.iT(TAG, "token received");
                            // The token is URL-encoded before it is placed in OppoUserVerify.
                            String encodeToken = CommonUtils.toUrlEncoded(token);
                            loginServer(ssoid, encodeToken);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        LogUtil.iT(TAG, "resultMsg:" + resultMsg + " ；resultCode:" + resultCode);
                        onChannelLoginFail(resultCode + "_token获取失败_" + resultMsg);
                    }
                });
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                LogUtil.iT(TAG, "resultMsg:" + resultMsg + " ；resultCode:" + resultCode);
                onChannelLoginFail(resultCode + "_登录失败_" + resultMsg);
            }
        });
    }

    private void loginServer(String ssoid, String token) {
        OppoUserVerify verify = new OppoUserVerify(ssoid, token);
        // Hands the request to the inherited server login flow.
        loginToSdkServer(verify);
    }

    @Override
    protected void parseChannelPayInfo(ThirdOrderResponseData response) {
        Map<String, String> extraParam = response.extraParam;
        if (extraParam == null) {
            doPay(response);
            return;
        }
        // Boolean.parseBoolean accepts true in any case, so "TRUE" selects auto-renew while "yes",
        // "1" or a missing key falls back to a one-off payment.
        String subscription = extraParam.get("subscription");
        if (!TextUtils.isEmpty(subscription) && Boolean.parseBoolean(subscription)) {
            //自动续费
            doAutoRenewPay(response);
        } else {
            doPay(response);
        }
    }

    private void doPay(ThirdOrderResponseData response) {
        String transparent = response.transparentParam;
        // Name and price come from the inherited game payInfo, not from the server response.
        String productName = payInfo.getCpProductName();
        int price = payInfo.getCpPrice();
        String notifyUrl = response.callbackUrl;
        LogUtil.iT(TAG, "普通支付:");
        LogUtil.iT(TAG, "productName:" + productName);
        LogUtil.iT(TAG, "amount:" + price);
        LogUtil.iT(TAG, "transparentParam:" + transparent);
        LogUtil.iT(TAG, "callbackUrl:" + notifyUrl);
        // The order id comes from the server response and the transparent parameter is passed
        // through unchanged with the price; description and name both take the product name.
        PayInfo channelPayInfo = new PayInfo(response.orderId, transparent, price);
        channelPayInfo.setProductDesc(productName);
        channelPayInfo.setProductName(productName);
        channelPayInfo.setCallbackUrl(notifyUrl);
        GameCenterSDK.getInstance().doPay(mContext, channelPayInfo, paymentCallback);
    }

    private void doAutoRenewPay(ThirdOrderResponseData response) {
        LogUtil.iT(TAG, "支付订阅");
        Map<String, String> extraParam = response.extraParam;
        String productName = extraParam.get("productName");
        // Unlike doPay, name and price come from the server's extra parameters; a missing amount
        // throws NullPointerException and a non-numeric one NumberFormatException, both before any
        // SDK call.
        int price = Integer.parseInt(Objects.requireNonNull(extraParam.get("amount")));
        String transparent = response.transparentParam;
        String notifyUrl = response.callbackUrl;

        String productId = extraParam.get("productId");
        String subscriptionCallbackUrl = extraParam.get("subscriptionCallbackUrl");
        LogUtil.iT(TAG, "productName:" + productName);
        LogUtil.iT(TAG, "amount:" + price);
        LogUtil.iT(TAG, "transparentParam:" + transparent);
        LogUtil.iT(TAG, "callbackUrl:" + notifyUrl);
        LogUtil.iT(TAG, "productId:" + productId);
        LogUtil.iT(TAG, "subscriptionCallbackUrl:" + subscriptionCallbackUrl);
        PayInfo channelPayInfo = new PayInfo(response.orderId, transparent, price);
        // The withhold product id and the separate signing callback URL come from the productId
        // and subscriptionCallbackUrl extra parameters and stay null if the server omits them.
        channelPayInfo.setmWithholdProcudtId(productId);
        channelPayInfo.setProductDesc(productName);
        channelPayInfo.setProductName(productName);
        channelPayInfo.setCallbackUrl(notifyUrl);
        channelPayInfo.setmSignCallbackUrl(subscriptionCallbackUrl);
        // Uses the same paymentCallback as a one-off payment, so results are reported the same
        // way.
        GameCenterSDK.getInstance().doAutoRenewPay(mContext, 7, channelPayInfo, paymentCallback);
    }

    @Override
    public void submitExtraData(int callType, final UserRoleInfo userRoleInfo) {
        LogUtil.iT(TAG, "oppoAppId=" + oppoAppId);
        LogUtil.iT(TAG, "serverId=" + userRoleInfo.getServerId());
        LogUtil.iT(TAG, "RoleName=" + userRoleInfo.getRoleName());
        LogUtil.iT(TAG, "level=" + userRoleInfo.getRoleLevel());
        // Only call types 315 and 1101 send role data; any other type just logs.
        if (callType == 315 || callType == 1101) {
            // The role level must be a decimal integer or Integer.parseInt throws before the
            // report is sent; the numeric server id is sent as text, followed by the fixed
            // "default" value and null.
            GameCenterSDK.getInstance().doReportUserGameInfoData(
                    new ReportUserGameInfoParam(userRoleInfo.getRoleId(),
                            userRoleInfo.getRoleName(),
                            Integer.parseInt(userRoleInfo.getRoleLevel()),
                            String.valueOf(userRoleInfo.getServerId()),
                            userRoleInfo.getServerName(),
                            "default", null),
                    new ApiCallback() {
                        @Override
                        public void onSuccess(String resultMsg) {
                            LogUtil.iT(TAG, "角色信息 onSuccess" + resultMsg);
                        }

                        @Override
                        public void onFailure(String resultMsg, int resultCode) {
                            LogUtil.iT(TAG, "角色信息 onFailure" + resultMsg);
                        }
                    });
        }
    }

    public void jumpToForum() {
        // Passes no callback, so nothing reports back on the forum request.
        GameCenterSDK.getInstance().doGetForumUrl(null);
    }

    /**
     * Shared by doPay and doAutoRenewPay; success reports the inherited payInfo rather than the
     * SDK's resultMsg, and failure reports the code, a label and the message joined by
     * underscores.
     */
    private final ApiCallback paymentCallback = new ApiCallback() {
        @Override
        public void onSuccess(String resultMsg) {
            LogUtil.iT(TAG, "支付成功:" + resultMsg);
            onChannelPaySuccess(payInfo);
        }

        @Override
        public void onFailure(String resultMsg, int resultCode) {
            LogUtil.iT(TAG, "支付失败 content:" + resultMsg + ",code:" + resultCode);
            onChannelPayFail(resultCode + "_支付失败_" + resultMsg);
        }
    };
}
