package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the channel game-center SDK (sign-in and billing). Signs in at once, bills nothing unless a
 * test sets it paid, and logs each request. */
public class GameCenterSDK {

    private static final String TAG = "GameCenterSDK";
    public static final int CODE_NOT_INITED = 1001;
    public static final int CODE_NOT_SIGNED_IN = 1004;
    public static final int CODE_UNPAID = 1010;
    private static final GameCenterSDK instance = new GameCenterSDK();
    private static boolean paid;
    private final SecureRandom random = new SecureRandom();
    private Context app;
    private String signIn;

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public static void init(String appSecret, Context context) {
        instance.app = context.getApplicationContext();
        instance.signIn = null;
        Log.i(TAG, "init " + instance.app.getPackageName());
    }

    /**
     * Billing answers paid from now on; only a test calls this.
     */
    public static void setPaid(boolean paid) {
        GameCenterSDK.paid = paid;
    }

    private boolean isInited(Context context) {
        return app != null && app == context.getApplicationContext();
    }

    public void doLogin(Context context, ApiCallback callback) {
        Log.i(TAG, "doLogin");
        if (!isInited(context)) {
            callback.onFailure("app not inited", CODE_NOT_INITED);
            return;
        }
        byte[] token = new byte[16];
        random.nextBytes(token);
        try {
            signIn = new JSONObject().put("ssoid", String.valueOf(random.nextInt(Integer.MAX_VALUE)))
                    .put("token", Base64.encodeToString(token, Base64.NO_WRAP)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onSuccess("signed in");
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        Log.i(TAG, "doGetTokenAndSsoid " + signIn);
        if (signIn == null) {
            callback.onFailure("not signed in", CODE_NOT_SIGNED_IN);
        } else {
            callback.onSuccess(signIn);
        }
    }

    public void doPay(Context context, PayInfo payInfo, ApiCallback callback) {
        Log.i(TAG, "doPay " + payInfo);
        bill(context, callback);
    }

    public void doAutoRenewPay(Context context, int renewType, PayInfo payInfo, ApiCallback callback) {
        Log.i(TAG, "doAutoRenewPay renewType=" + renewType + " " + payInfo);
        bill(context, callback);
    }

    private void bill(Context context, ApiCallback callback) {
        if (!isInited(context)) {
            callback.onFailure("app not inited", CODE_NOT_INITED);
        } else if (paid) {
            callback.onSuccess("paid");
        } else {
            callback.onFailure("unpaid", CODE_UNPAID);
        }
    }

    public void getNewestVersionCode(ApiCallback callback) {
        if (app == null) {
            callback.onFailure("app not inited", CODE_NOT_INITED);
            return;
        }
        try {
            callback.onSuccess(String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode()));
        } catch (PackageManager.NameNotFoundException e) {
            callback.onFailure(e.toString(), CODE_NOT_INITED);
        }
    }

    /**
     * The real SDK asks the player; this one answers yes.
     */
    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "onExit");
        callback.exitGame();
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        Log.i(TAG, "doReportUserGameInfoData " + param);
        callback.onSuccess("reported");
    }

    public void doGetForumUrl(ApiCallback callback) {
        String url = "https://forum.invalid/" + app.getPackageName();
        Log.i(TAG, "doGetForumUrl " + url);
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (callback != null) {
            callback.onSuccess(url);
        }
    }
}
