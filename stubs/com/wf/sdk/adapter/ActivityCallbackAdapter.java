package com.wf.sdk.adapter;

import android.content.Intent;

/** Stand-in for the host game SDK that loads channel plug-ins: what the host activity hands on. */
public class ActivityCallbackAdapter {
    public void onNewIntent(Intent intent) {
    }

    public void onDestroy() {
    }
}
