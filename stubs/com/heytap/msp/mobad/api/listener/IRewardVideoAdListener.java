package com.heytap.msp.mobad.api.listener;

/** Stand-in for the channel ad SDK: a rewarded video's events. */
public interface IRewardVideoAdListener {
    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdSuccess();

    void onAdClick(long time);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long playTime);

    void onLandingPageClose();

    void onReward(Object... objects);
}
