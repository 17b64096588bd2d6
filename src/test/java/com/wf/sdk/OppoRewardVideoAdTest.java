/*
 * Checks rewarded-video init, load, show, failed-load retries, the 15-minute ready check, relaunch
 * reloads and destroy. Time advances only through the main looper's clock. Loads complete at once,
 * the video closes 5 s after showAd, and nextTaskIn shows what delay the plug-in scheduled next.
 * Each test starts from a host whose init success has already been consumed.
 */
package com.wf.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.wf.sdk.example.Host;
import com.wf.sdk.internal.CnSdkImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 9 to 12, driven by the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoRewardVideoAdTest {

    private static Host newHost(String placeId) {
        Host host = new Host(Host.settings(), placeId);
        // One second covers the 500 ms init report, which clear() then removes, so events holds
        // only ad callbacks.
        idle(Duration.ofSeconds(1));
        host.events.clear();
        return host;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * How long until the main looper's next task, 0 when none is left.
     */
    private static long nextTaskIn() {
        // Robolectric gives a zero Duration when no task is queued; otherwise the absolute uptime
        // minus now is the delay. For example, a retry posted at now+60000 gives 60000.
        long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        return next == 0 ? 0 : next - SystemClock.uptimeMillis();
    }

    private static int loads(Host host) {
        return Collections.frequency(host.events, "loadSuccess");
    }

    @Test
    public void initLoadAndShowReachTheHostAndShowWhileNotReadyOnlyLoads() {
        Host host = newHost("reward-1");
        host.ad.initAd();
        assertEquals(List.of("init appId=ad-30012345 debug=true"), OppoOlSdkTest.logged("MobAdManager", "init"));
        host.ad.loadAd();
        assertTrue(host.ad.isAdReady());
        host.ad.showAd();
        // Five seconds reaches the video's close, firing onShow, onReward and onClose in that
        // order.
        idle(Duration.ofSeconds(5));
        // The ad is no longer ready after use and close does not reload it, so this call only
        // loads: the final loadSuccess, with no onShow.
        host.ad.showAd();
        assertEquals(List.of("loadSuccess", "onShow", "onReward", "onClose", "loadSuccess"), host.events);
    }

    @Test
    public void failedLoadRetriesAfter1_2_3_5_10MinutesThenStopsAndSuccessResetsTheCount() {
        Host host = newHost("");
        host.ad.loadAd();
        for (int minutes : new int[]{1, 2, 3, 5, 10}) {
            // Each retry's delay is checked before the clock runs it: 60000, then 120000, 180000,
            // 300000 and 600000 ms.
            assertEquals(minutes * 60000L, nextTaskIn());
            idle(Duration.ofMinutes(minutes));
        }
        // The first failure plus five retries.
        assertEquals(6, OppoOlSdkTest.logged("OppoRewardVideoAd", "onAdFailed").size());
        // After the fifth retry nothing more is scheduled.
        assertEquals(0, nextTaskIn());
        host.adData.param.put("rewardedVideoPlaceId1", "reward-1");
        host.ad.loadAd();
        host.adData.param.put("rewardedVideoPlaceId1", "");
        host.ad.loadAd();
        // A success in between resets the count, so the next failure waits 1 minute again.
        assertEquals(60000L, nextTaskIn());
    }

    @Test
    public void loadedAdIsCheckedEvery15MinutesAndLoadedAgainOnceUsed() {
        Host host = newHost("reward-1");
        host.ad.loadAd();
        idle(Duration.ofMinutes(15));
        // An unused ad is only checked, not reloaded, and the next check is again 15 minutes away.
        assertEquals(15 * 60000L, nextTaskIn());
        host.ad.showAd();
        idle(Duration.ofMinutes(15));
        // After the ad was shown, the next check loads again, giving 2 loads and a ready ad.
        assertEquals(2, loads(host));
        assertTrue(host.ad.isAdReady());
    }

    @Test
    public void launcherIntentDuringVideoReloadsAfter500msAndDestroyDropsTheAdAndItsPendingChecks() {
        Host host = newHost("reward-1");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        host.ad.loadAd();
        host.ad.showAd();
        idle(Duration.ofSeconds(5));
        CnSdkImpl.getInstance().onNewIntent(launcher);
        idle(Duration.ofMillis(500));
        // The first video closed at 5 s, before this launcher intent, so no reload happened.
        assertEquals(1, loads(host));
        host.ad.showAd();
        // The second call finds the ad used and only loads, making loads 2.
        host.ad.showAd();
        CnSdkImpl.getInstance().onNewIntent(new Intent(Intent.ACTION_VIEW));
        // Only the launcher intent counts; it arrives during the new video and reloads 500 ms
        // later.
        CnSdkImpl.getInstance().onNewIntent(launcher);
        idle(Duration.ofMillis(499));
        assertEquals(2, loads(host));
        idle(Duration.ofMillis(1));
        assertEquals(3, loads(host));
        CnSdkImpl.getInstance().onDestroy();
        assertFalse(host.ad.isAdReady());
        idle(Duration.ofMinutes(15));
        // No load in 15 minutes: onDestroy also dropped the pending check.
        assertEquals(3, loads(host));
    }
}
