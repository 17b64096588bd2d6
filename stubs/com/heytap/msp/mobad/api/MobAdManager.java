package com.heytap.msp.mobad.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

/** Stand-in for the channel ad SDK: its init. */
public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        Log.i("MobAdManager", "init appId=" + appId + " debug=" + params.debug);
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed("appId is empty");
        } else {
            listener.onSuccess();
        }
    }
}
