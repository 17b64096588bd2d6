/*
 * Checks sign-in, billing, role reports, exit and forum through a fresh Host per test. It reads
 * both what reaches the game (Host.events, paid, verify) and what GameCenterSDK and the plug-in
 * logged, through ShadowLog. Timing is driven by idling the main looper.
 */
package com.wf.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.nearme.game.sdk.GameCenterSDK;
import com.wf.sdk.example.Host;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.UserRoleInfo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs 1 to 8 as the host starts them, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoOlSdkTest {

    /**
     * GameCenterSDK.paid is static, so each test is returned to unpaid here, whatever state it
     * left the flag in.
     */
    @After
    public void unpaid() {
        GameCenterSDK.setPaid(false);
    }

    /**
     * The lines of the given tag's log that begin with start.
     */
    static List<String> logged(String tag, String start) {
        // Collects matches in log order and returns an empty list when none match. The prefix is
        // matched literally: "doPay " matches "doPay orderId=…" but never "doAutoRenewPay …".
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void initRunsWithSecretAndReportsSuccess500msLater() {
        Host host = new Host(Host.settings(), "p");
        // Exactly one GameCenterSDK.init, and the version query after it answered onSuccess.
        assertEquals(1, logged("GameCenterSDK", "init").size());
        assertEquals(1, logged("OppoOlSdk", "getNewestVersionCode onSuccess").size());
        // Nothing is delivered at 499 ms; the success arrives at exactly 500 ms.
        idle(499);
        assertEquals(List.of(), host.events);
        idle(1);
        assertEquals(List.of("initSuccess"), host.events);
    }

    @Test
    public void initSkippedWithoutSecretOrOutsideMainProcessStillReportsSuccess() {
        Map<String, String> noSecret = Host.settings();
        noSecret.remove("Oppo_AppSecret");
        Host host = new Host(noSecret, "p");
        // Leaves only a process named "<package>:remote" with this pid, so the current process no
        // longer matches the main one.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = RuntimeEnvironment.getApplication().getPackageName() + ":remote";
        other.pid = Process.myPid();
        shadowOf((ActivityManager) host.activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(other));
        Host otherProcess = new Host(Host.settings(), "p");
        // Neither host reached GameCenterSDK.init: the first had no secret, the second is outside
        // the main process.
        assertEquals(List.of(), logged("GameCenterSDK", "init"));
        idle(500);
        // Both delayed successes land in the second host's events, because they are delivered
        // after it re-inited the shared CnSdkImpl.
        assertEquals(List.of("initSuccess", "initSuccess"), otherProcess.events);
        otherProcess.user.login();
        // Index 2 comes after the two initSuccess entries. doLogin fails with CODE_NOT_INITED
        // because this Application was never passed to GameCenterSDK.init; the message has the
        // form "<code>_登录失败_<msg>".
        assertEquals("loginFail " + GameCenterSDK.CODE_NOT_INITED + "_登录失败_app not inited", otherProcess.events.get(2));
    }

    @Test
    public void loginHandsSsoidAndUrlEncodedTokenToTheServer() throws Exception {
        Host host = new Host(Host.settings(), "p");
        host.user.login();
        String answer = logged("GameCenterSDK", "doGetTokenAndSsoid ").get(0);
        // Parses the JSON that GameCenterSDK logged after its "doGetTokenAndSsoid " prefix.
        JSONObject signIn = new JSONObject(answer.substring("doGetTokenAndSsoid ".length()));
        assertEquals(signIn.getString("ssoid"), host.verify.getSsoid());
        // The token is Base64, so characters such as '+', '/' and '=' reach the server URL-encoded
        // as %2B, %2F and %3D. The ssoid is passed unchanged.
        assertEquals(URLEncoder.encode(signIn.getString("token"), StandardCharsets.UTF_8), host.verify.getToken());
    }

    @Test
    public void payFailsUnpaidAndReportsTheGamesPayInfoWhenPaid() {
        Host host = new Host(Host.settings(), "p");
        PayInfo gems = new PayInfo("60 gems", 600, null);
        host.pay.pay(gems);
        String request = logged("GameCenterSDK", "doPay ").get(0);
        // Field 1 of the log line is "orderId=<32 hex chars>". The UUID has its dashes removed and
        // holds no spaces, so the split is safe even though the product name has one.
        String orderId = request.split(" ")[1].substring("orderId=".length());
        // attach is the channel name, "|" and the order id. productDesc copies productName, and
        // callbackUrl comes from the PayCallbackUrl setting.
        assertTrue(request, request.contains("attach=oppo|" + orderId
                + " amount=600 productName=60 gems productDesc=60 gems callbackUrl=https://pay.invalid/notify"));
        // An unpaid bill fails with "<code>_支付失败_<msg>".
        assertEquals("payFail " + GameCenterSDK.CODE_UNPAID + "_支付失败_unpaid", host.events.get(0));
        GameCenterSDK.setPaid(true);
        host.pay.pay(gems);
        assertSame(gems, host.paid);
    }

    @Test
    public void subscriptionTrueTakesAutoRenewPayWhileOnePaysNormally() {
        Host host = new Host(Host.settings(), "p");
        Map<String, String> extra = new HashMap<>();
        extra.put("subscription", "true");
        extra.put("productName", "Card");
        extra.put("amount", "30");
        extra.put("productId", "card");
        extra.put("subscriptionCallbackUrl", "https://pay.invalid/sign");
        host.pay.pay(new PayInfo("x", 1, extra));
        // renewType is 7, and amount and product come from extra (30, "Card"), not from the
        // PayInfo's "x" and 1.
        assertTrue(logged("GameCenterSDK", "doAutoRenewPay renewType=7 ").get(0).endsWith(" amount=30 productName=Card productDesc=Card"
                + " callbackUrl=https://pay.invalid/notify productId=card signCallbackUrl=https://pay.invalid/sign"));
        // Only the exact string "true" selects auto-renew; "1" falls back to doPay, leaving one
        // call of each.
        extra.put("subscription", "1");
        host.pay.pay(new PayInfo("x", 1, extra));
        assertEquals(1, logged("GameCenterSDK", "doPay ").size());
        assertEquals(1, logged("GameCenterSDK", "doAutoRenewPay").size());
    }

    @Test
    public void purchaseSdkInfoNamesOppo() throws Exception {
        Host host = new Host(Host.settings(), "p");
        assertEquals("oppo", new JSONObject(host.pay.getPurchaseSdkInfo(host.activity)).getString("purchaseSdk"));
    }

    @Test
    public void roleTypes315And1101AreReportedOthersOnlyLogged() {
        Host host = new Host(Host.settings(), "p");
        UserRoleInfo role = new UserRoleInfo("r1", "Hero", "12", 3, "S3");
        host.user.submitExtraData(315, role);
        host.user.submitExtraData(1101, role);
        host.user.submitExtraData(100, role);
        // All three types log the app id line, but only 315 and 1101 reach
        // doReportUserGameInfoData.
        assertEquals(3, logged("OppoOlSdk", "oppoAppId=30012345").size());
        // roleLevel "12" is passed as int 12 and serverId 3 as the string "3". roleType is always
        // "default" and extra null.
        assertEquals(Collections.nCopies(2, "doReportUserGameInfoData roleId=r1 roleName=Hero roleLevel=12 serverId=3"
                + " serverName=S3 roleType=default extra=null"), logged("GameCenterSDK", "doReportUserGameInfoData"));
    }

    @Test
    public void exitAnswerFinishes() {
        Host host = new Host(Host.settings(), "p");
        // GameCenterSDK.onExit answers exitGame at once, so onFinish is the only event.
        host.user.exit(host);
        assertEquals(List.of("exit finished"), host.events);
    }

    @Test
    public void forumIsSupportedAndOpens() {
        Host host = new Host(Host.settings(), "p");
        assertEquals(1, host.user.supportForum());
        host.user.junmpToForum();
        // Opened with ACTION_VIEW from the application context, so the Application's shadow holds
        // it.
        Intent opened = shadowOf(host.activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
    }
}
