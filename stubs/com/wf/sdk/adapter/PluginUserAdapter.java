package com.wf.sdk.adapter;

import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.model.UserRoleInfo;

/** Stand-in for the host game SDK that loads channel plug-ins: the user plug-in it calls. */
public abstract class PluginUserAdapter {
    public abstract void login();

    public abstract void submitExtraData(int type, UserRoleInfo userRoleInfo);

    public abstract void exit(IExitAppCallBack back);

    public abstract void junmpToForum();

    public abstract int supportForum();
}
