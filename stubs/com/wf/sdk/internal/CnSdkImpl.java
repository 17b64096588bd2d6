package com.wf.sdk.internal;

import android.app.Application;
import android.content.Intent;

import com.wf.sdk.adapter.ActivityCallbackAdapter;
import com.wf.sdk.base.model.SdkConfig;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.ISdkCallBack;

/** Stand-in for the host game SDK that loads channel plug-ins: its core, holding the game's settings and callback. */
public class CnSdkImpl {

    private static final String TAG = CnSdkImpl.class.getSimpleName();
    private static CnSdkImpl instance;
    private Application application;
    private SdkConfig sdkParams;
    private boolean test;
    private ISdkCallBack callback;
    private ActivityCallbackAdapter activityCallback;

    public static CnSdkImpl getInstance() {
        if (instance == null) {
            instance = new CnSdkImpl();
        }
        return instance;
    }

    /**
     * The host's init: the game's settings, whether it runs as a test, and its callback.
     */
    public void init(Application application, SdkConfig sdkParams, boolean test, ISdkCallBack callback) {
        this.application = application;
        this.sdkParams = sdkParams;
        this.test = test;
        this.callback = callback;
        this.activityCallback = null;
    }

    public Application getApplication() {
        return application;
    }

    public SdkConfig getSdkParams() {
        return sdkParams;
    }

    public boolean isTest() {
        return test;
    }

    public ISdkCallBack getCallback() {
        return callback;
    }

    public void onInitSuccess() {
        LogUtil.iT(TAG, "onInitSuccess");
        callback.onInitSuccess();
    }

    public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * Called by the host activity.
     */
    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    /**
     * Called by the host activity.
     */
    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }
}
