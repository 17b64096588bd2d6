package com.wf.sdk.base.utils;

import android.util.Log;

/** Stand-in for the host game SDK that loads channel plug-ins: its log. */
public class LogUtil {
    public static void iT(String tag, String msg) {
        Log.i(tag, msg);
    }
}
