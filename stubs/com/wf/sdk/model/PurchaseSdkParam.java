package com.wf.sdk.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the host game SDK that loads channel plug-ins: what a pay plug-in tells of its purchase SDK. */
public class PurchaseSdkParam {
    public static String getPurchaseSdkInfo(Context context, String purchaseSdk) {
        try {
            return new JSONObject().put("purchaseSdk", purchaseSdk).put("packageName", context.getPackageName()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
