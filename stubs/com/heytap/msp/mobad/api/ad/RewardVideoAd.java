package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/** Stand-in for the channel ad SDK: a rewarded video. An empty placement has no ad;
 * any other loads at once, and its video plays for VIDEO_MS on the main looper. */
public class RewardVideoAd {
    private static final String TAG = "RewardVideoAd";
    public static final int CODE_NO_AD = 40000;
    public static final long VIDEO_MS = 5000;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        Log.i(TAG, "loadAd posId=" + posId + " fetchTimeout=" + params.fetchTimeout);
        if (TextUtils.isEmpty(posId)) {
            listener.onAdFailed(CODE_NO_AD, "no ad for placement");
            return;
        }
        ready = true;
        listener.onAdSuccess();
    }

    public boolean isReady() {
        return ready;
    }

    public void destroyAd() {
        Log.i(TAG, "destroyAd posId=" + posId);
        ready = false;
    }

    public void showAd() {
        Log.i(TAG, "showAd posId=" + posId);
        ready = false;
        listener.onVideoPlayStart();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onReward(posId);
                listener.onVideoPlayComplete();
                listener.onVideoPlayClose(VIDEO_MS);
            }
        }, VIDEO_MS);
    }
}
