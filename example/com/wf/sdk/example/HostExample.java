/*
 * Runs the host's jobs once, in a single Robolectric test, against one Host, printing each step's
 * game events and log lines. The main looper's clock is moved by hand between steps, because init
 * success, the video, reloads and retries are all posted with delays. The ad steps are ordered by
 * when they must happen, not by job number: the relaunch has to come while the video is still
 * playing, and the retries come last.
 */
package com.wf.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.UserRoleInfo;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs each job of shared/JOBS.md once as the host does, printing what reaches the
 * game and the log. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private static void step(String job) {
        System.out.println("\n== " + job);
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void run() {
        // Sends android.util.Log output to the console, so the SDK's logged requests print in
        // between the game events.
        ShadowLog.stream = System.out;
        step("1 init");
        Host host = new Host(Host.settings(), "reward-1");
        // The init success is posted 500 ms after init, so the clock must move before it reaches
        // the game.
        idle(Duration.ofMillis(500));
        step("2 login");
        host.user.login();
        step("3 pay (unpaid)");
        // GameCenterSDK starts unpaid, so this prints a payFail.
        host.pay.pay(new PayInfo("60 gems", 600, null));
        step("4 subscription pay");
        Map<String, String> extra = new HashMap<>();
        extra.put("subscription", "true");
        extra.put("productName", "Monthly card");
        extra.put("amount", "3000");
        extra.put("productId", "month-card");
        extra.put("subscriptionCallbackUrl", "https://pay.invalid/sign");
        // A subscription value of "true" sends this through doAutoRenewPay, with amount, product
        // name and id taken from extra.
        host.pay.pay(new PayInfo("Monthly card", 3000, extra));
        step("5 purchase SDK info");
        System.out.println(host.pay.getPurchaseSdkInfo(host.activity));
        step("6 role report");
        host.user.submitExtraData(315, new UserRoleInfo("r1", "Hero", "12", 3, "S3"));
        step("7 exit");
        host.user.exit(host);
        step("8 forum");
        System.out.println("supportForum=" + host.user.supportForum());
        host.user.junmpToForum();
        // The forum is started from the application context, so the intent is read off the
        // Application's shadow, not the activity's.
        System.out.println("opened " + shadowOf(host.activity.getApplication()).getNextStartedActivity());
        step("9 rewarded video: init, load, show");
        host.ad.initAd();
        host.ad.loadAd();
        System.out.println("isAdReady=" + host.ad.isAdReady());
        // The video plays for 5 s on the main looper, so the relaunch below must be sent before
        // the clock moves.
        host.ad.showAd();
        step("12 relaunch during the video");
        CnSdkImpl.getInstance().onNewIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        idle(Duration.ofSeconds(5));
        step("11 expiry check, 15 minutes on");
        // Fifteen minutes lets one periodic ready check run.
        idle(Duration.ofMinutes(15));
        step("10 ad load retries");
        host.adData.param.put("rewardedVideoPlaceId1", "");
        host.ad.loadAd();
        // Failed loads retry after 1, 2, 3, 5 and 10 minutes, 21 minutes in all. Thirty minutes
        // therefore runs every retry and the stop that follows.
        idle(Duration.ofMinutes(30));
        step("12 destroy");
        CnSdkImpl.getInstance().onDestroy();
        // Prints false, because onDestroy drops the loaded ad.
        System.out.println("isAdReady=" + host.ad.isAdReady());
    }
}
