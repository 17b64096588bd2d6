package com.wf.sdk.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Stand-in for the host game SDK that loads channel plug-ins: its helpers. */
public class CommonUtils {

    /**
     * The name of this process, or null when the system does not list it.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    public static String toUrlEncoded(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
