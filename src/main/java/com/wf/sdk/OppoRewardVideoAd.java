/*
 * Wraps one rewarded-video ad from the ad SDK and reports load, show, reward and close events
 * through the inherited callbacks. initAd starts the SDK, loadAd builds the ad from the placement
 * id in AdData and loads it, and showAd plays it once ready or otherwise loads again. Retry and
 * readiness timers share mReloadHandler, and an activity callback cancels them and destroys the ad
 * when the activity is destroyed.
 */
package com.wf.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.wf.sdk.ad.adapter.UniversalAdAdapter;
import com.wf.sdk.ad.callback.UniversalAdCallback;
import com.wf.sdk.adapter.ActivityCallbackAdapter;
import com.wf.sdk.base.init.model.AdData;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.internal.CnSdkImpl;

import java.util.Set;

/**
 * Oppo 激励视频广告
 * <p>
 * Rewarded video that retries failed loads with growing delays and re-checks a loaded ad every
 * 15 minutes.
 */
public class OppoRewardVideoAd extends UniversalAdAdapter {

    private static final String TAG = OppoRewardVideoAd.class.getSimpleName();
    private RewardVideoAd mRewardVideoAd;
    private final AdData mData;
    private final Activity mContext;
    //控制展示
    private boolean isPlayingVideo;
    /**
     * Holds every delayed reload on the main looper, so onDestroy can cancel them all with one
     * call.
     */
    private Handler mReloadHandler = new Handler(Looper.getMainLooper());

    public OppoRewardVideoAd(Activity context, AdData data, UniversalAdCallback adCallback) {
        super(adCallback);
        this.mContext = context;
        this.mData = data;
        // Registers with CnSdkImpl so that destroy releases the ad and its pending reloads, and a
        // relaunch can trigger a reload.
        setActivityCallback();
    }

    private void setActivityCallback() {
        ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter() {
            @Override
            public void onNewIntent(Intent intent) {
                LogUtil.iT(TAG, "onNewIntent:" + intent);
                LogUtil.iT(TAG, "mRewardVideoAd.isReady():" + (mRewardVideoAd != null && mRewardVideoAd.isReady()));
                // On a launcher relaunch while a video was showing and the ad is no longer ready,
                // loadAd runs after loadDelayTime (500 ms) and builds a new RewardVideoAd rather
                // than reloading the old one.
                if (isLauncherAgain(intent)) {
                    if (isPlayingVideo) {
                        if (mRewardVideoAd != null && !mRewardVideoAd.isReady()) {
                            mReloadHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //重新去广告加载点击图标回到游戏
                                    LogUtil.iT(TAG, "home之后，重新点击游戏图标回到游戏 isPlayingVideo:" + isPlayingVideo);
                                    loadAd();
                                }
                            }, loadDelayTime);
                        }
                    }
                }
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                // Pending retries and readiness checks are removed first so none runs against the
                // destroyed ad.
                mReloadHandler.removeCallbacksAndMessages(null);
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.destroyAd();
                }
            }
        };
        CnSdkImpl.getInstance().setActivityCallback(activityCallback);
    }

    private boolean isLauncherAgain(Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        // Counts as a relaunch only for ACTION_MAIN with CATEGORY_LAUNCHER, the intent sent by
        // tapping the home-screen icon; a null intent or null categories give false.
        if (TextUtils.equals(action, Intent.ACTION_MAIN)) {
            Set<String> categories = intent.getCategories();
            return categories != null && categories.contains(Intent.CATEGORY_LAUNCHER);
        }
        return false;
    }


    public void initAd() {
        InitParams initParams = new InitParams.Builder()
                .setDebug(CnSdkImpl.getInstance().isTest())
                .build();
        String appId = mData.advertiserId;
        isPlayingVideo = false;
        LogUtil.iT(TAG, "appId:" + appId);
        MobAdManager.getInstance().init(mContext, appId, initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                LogUtil.iT(TAG, "初始化成功");
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.iT(TAG, "初始化失败");
            }
        });
    }

    public void loadAd() {
        // The placement id comes from the rewardedVideoPlaceId1 key of AdData's param map; each
        // call replaces mRewardVideoAd with a new instance bound to the shared listener.
        String rewardedVideoPlaceId = mData.param.get("rewardedVideoPlaceId1");
        LogUtil.iT(TAG, "rewardedVideoPlaceId:" + rewardedVideoPlaceId);
        mRewardVideoAd = new RewardVideoAd(mContext, rewardedVideoPlaceId, mRewardVideoAdListener);
        loadRewardVideoAd();
    }


    private void loadRewardVideoAd() {
        // Does nothing until loadAd has created an ad; each load clears isPlayingVideo and waits
        // at most 5000 ms for the fetch.
        if (mRewardVideoAd != null) {
            LogUtil.iT(TAG, "加载视频广告." + mRewardVideoAd);
            isPlayingVideo = false;
            RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(5000).build();
            mRewardVideoAd.loadAd(params);
        }
    }


    public void showAd() {
        // If the ad isn't ready the call only starts another load, so no show event follows until
        // a later showAd finds it ready.
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            isPlayingVideo = true;
            mRewardVideoAd.showAd();
            LogUtil.iT(TAG, "播放视频广告.");
        } else {
            loadRewardVideoAd();
        }
    }

    private final long loadDelayTime = 500;
    private int reloadTime;

    /**
     * 加载失败后按递增的分钟数重新加载，最多 5 次
     */
    private void loadFailReload() {
        int delayMinutes;
        // The counter increments before the switch: failures 1 to 5 wait 1, 2, 3, 5 and 10
        // minutes, and the sixth stops retrying; only a successful load resets the count.
        switch (++reloadTime) {
            case 2:
                delayMinutes = 2;
                break;
            case 3:
                delayMinutes = 3;
                break;
            case 4:
                delayMinutes = 5;
                break;
            case 5:
                delayMinutes = 10;
                break;
            default:
                delayMinutes = 1;
                break;
        }
        if (reloadTime > 5) {
            LogUtil.iT(TAG, "重新加载次数达上线，停止加载");
            return;
        }
        mReloadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardVideoAd();
            }
        }, delayMinutes * 60000L);
    }

    IRewardVideoAdListener mRewardVideoAdListener = new IRewardVideoAdListener() {
        @Override
        public void onAdFailed(String msg) {

        }

        @Override
        public void onAdFailed(int code, String msg) {
            LogUtil.iT(TAG, "onAdFailed:" + code + ",s:" + msg);
            // Each coded failure schedules the next retry step.
            loadFailReload();
        }

        @Override
        public void onAdSuccess() {
            LogUtil.iT(TAG, "加载成功:");
            // A successful load resets the retry count, reports the load, and starts the periodic
            // readiness check.
            resetReLoadTime();
            loadSuccess();
            mReloadHandler.postDelayed(mLoadSuccessReloadRunnable, reloadDelayTime15);
        }

        @Override
        public void onAdClick(long l) {
            LogUtil.iT(TAG, "点击:");
        }

        @Override
        public void onVideoPlayStart() {
            LogUtil.iT(TAG, "onVideoPlayStart:");
            //播放开始
            onShow();
        }

        @Override
        public void onVideoPlayComplete() {
            LogUtil.iT(TAG, "onVideoPlayComplete:");
        }

        @Override
        public void onVideoPlayError(String msg) {
            LogUtil.iT(TAG, "onVideoPlayError:" + msg);
            //播放失败
            onClose();
        }

        @Override
        public void onVideoPlayClose(long l) {
            LogUtil.iT(TAG, "onVideoPlayClose:" + l);
            // Clearing the flag keeps a later relaunch from triggering a reload.
            isPlayingVideo = false;
            //播放结束
            onClose();
        }

        public void onLandingPageOpen() {
            LogUtil.iT(TAG, "onLandingPageOpen:");
        }

        @Override
        public void onLandingPageClose() {
            LogUtil.iT(TAG, "onLandingPageClose:");
            //点击关闭
            onClose();
        }

        @Override
        public void onReward(Object... objects) {
            LogUtil.iT(TAG, "onReward:" + objects);
            // Calls the outer class's onReward, since the listener's own method has the same name.
            OppoRewardVideoAd.this.onReward();
        }
    };

    private void resetReLoadTime() {
        reloadTime = 0;
    }

    /**
     * 15 × 60 × 1000 = 900000 ms.
     */
    private final long reloadDelayTime15 = 15 * 60 * 1000;

    private final Runnable mLoadSuccessReloadRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.iT(TAG, "15分钟到了，重新检查isAdReady()");
            if (mRewardVideoAd != null) {
                // A still-ready ad reposts this same runnable for another 900000 ms; an expired
                // one is reloaded, and that load's success posts a fresh check.
                if (mRewardVideoAd.isReady()) {
                    LogUtil.iT(TAG, "15分钟到了，广告没过期");
                    //15分钟持续检测
                    mReloadHandler.postDelayed(this, reloadDelayTime15);
                } else {
                    LogUtil.iT(TAG, "15分钟到了，广告过期了");
                    loadRewardVideoAd();
                }
            }
        }
    };

    public boolean isAdReady() {
        return mRewardVideoAd != null && mRewardVideoAd.isReady();
    }
}
