/*
 * User plugin whose constructor initializes the OppoOlSdk singleton with the given Activity and
 * CnSdkImpl's SDK params, so it must be built before any login, role report, exit or forum call,
 * each of which it forwards to that singleton.
 */
package com.wf.sdk;

import android.app.Activity;

import com.wf.sdk.adapter.PluginUserAdapter;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.UserRoleInfo;

public class OppoOlUser extends PluginUserAdapter {

    private Activity context;

    public OppoOlUser(Activity context) {
        this.context = context;
        OppoOlSdk.getInstance().initSdk(context, CnSdkImpl.getInstance().getSdkParams());
    }

    @Override
    public void login() {
        OppoOlSdk.getInstance().login();
    }

    @Override
    public void submitExtraData(int type, UserRoleInfo userRoleInfo) {
        OppoOlSdk.getInstance().submitExtraData(type, userRoleInfo);
    }

    @Override
    public void exit(IExitAppCallBack back) {
        OppoOlSdk.getInstance().exit(back);
    }

    @Override
    public void junmpToForum() {
        OppoOlSdk.getInstance().jumpToForum();
    }

    @Override
    public int supportForum() {
        // Returning 1 reports that the forum is supported.
        return 1;
    }
}
