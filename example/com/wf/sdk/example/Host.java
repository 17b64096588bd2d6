/*
 * Acts as the host game around the Oppo plug-ins. The constructor first inits the shared CnSdkImpl
 * with this object as its callback. It then builds the user, pay and rewarded-video plug-ins on
 * one Robolectric activity. Every callback the game would get is printed and appended to events in
 * arrival order. Tests and HostExample drive the plug-ins through the public fields and read
 * results back from events, paid and verify.
 */
package com.wf.sdk.example;

import android.app.Activity;

import com.wf.sdk.OppoOlPay;
import com.wf.sdk.OppoOlUser;
import com.wf.sdk.OppoRewardVideoAd;
import com.wf.sdk.OppoUserVerify;
import com.wf.sdk.ad.callback.UniversalAdCallback;
import com.wf.sdk.base.init.model.AdData;
import com.wf.sdk.base.model.BaseChannelUserVerifyRequestData;
import com.wf.sdk.base.model.SdkConfig;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.callback.ISdkCallBack;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.PayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * Plays the host game's part: inits CnSdkImpl, creates the plug-ins as the host does, and keeps
 * (and prints) what reaches the game.
 */
public class Host implements ISdkCallBack, UniversalAdCallback, IExitAppCallBack {

    /**
     * Holds every callback as a "name detail" string in arrival order. Tests compare the list
     * whole, so an extra or reordered event fails them.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * setup() takes the activity through create, start and resume, so the plug-ins get a live
     * activity and its Application for init.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Handed to the ad plug-in and kept public. Tests change its param map after construction, and
     * the next loadAd then uses the new placement.
     */
    public final AdData adData = new AdData();
    /**
     * The exact PayInfo object the game passed to pay, set only on success; OppoOlSdkTest checks
     * it with assertSame.
     */
    public PayInfo paid;
    /**
     * Set on login success; the cast in onLoginSuccess throws ClassCastException if any other
     * verify type is delivered.
     */
    public OppoUserVerify verify;
    public final OppoOlUser user;
    public final OppoOlPay pay;
    public final OppoRewardVideoAd ad;

    /**
     * The game's settings as the host hands them to CnSdkImpl.
     */
    public static Map<String, String> settings() {
        // Builds a new mutable map on each call, so a test can remove a key without touching other
        // hosts, as the no-secret case does. PayCallbackUrl is read back at pay time as the
        // order's callbackUrl.
        Map<String, String> settings = new HashMap<>();
        settings.put("Oppo_AppId", "30012345");
        settings.put("Oppo_AppSecret", "example-secret");
        settings.put("PayCallbackUrl", "https://pay.invalid/notify");
        return settings;
    }

    public Host(Map<String, String> settings, String placeId) {
        // Comes before the plug-ins are built. The channel adapters report login and pay through
        // CnSdkImpl.getInstance().getCallback(), and this is where that instance is handed this
        // Host.
        CnSdkImpl.getInstance().init(activity.getApplication(), new SdkConfig(settings), true, this);
        user = new OppoOlUser(activity);
        pay = new OppoOlPay(activity);
        // MobAdManager.init logs this as the ad appId, so the tests expect "init
        // appId=ad-30012345".
        adData.advertiserId = "ad-30012345";
        adData.param = new HashMap<>();
        // The placement the rewarded video loads. An empty string makes RewardVideoAd fail with
        // CODE_NO_AD, which the retry cases use.
        adData.param.put("rewardedVideoPlaceId1", placeId);
        ad = new OppoRewardVideoAd(activity, adData, this);
    }

    /**
     * Prints for HostExample's console, then records for the tests.
     */
    private void event(String event) {
        System.out.println("game <- " + event);
        events.add(event);
    }

    @Override
    public void onInitSuccess() {
        event("initSuccess");
    }

    @Override
    public void onLoginSuccess(BaseChannelUserVerifyRequestData verifyData) {
        verify = (OppoUserVerify) verifyData;
        event("loginSuccess ssoid=" + verify.getSsoid() + " token=" + verify.getToken());
    }

    @Override
    public void onLoginFail(String msg) {
        event("loginFail " + msg);
    }

    @Override
    public void onPaySuccess(PayInfo payInfo) {
        paid = payInfo;
        event("paySuccess " + payInfo.getCpProductName());
    }

    @Override
    public void onPayFail(String msg) {
        event("payFail " + msg);
    }

    @Override
    public void loadSuccess() {
        event("loadSuccess");
    }

    @Override
    public void onShow() {
        event("onShow");
    }

    @Override
    public void onReward() {
        event("onReward");
    }

    @Override
    public void onClose() {
        event("onClose");
    }

    @Override
    public void onFinish() {
        event("exit finished");
    }
}
