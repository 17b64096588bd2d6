package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

/** Stand-in for the channel game-center SDK (sign-in and billing): a role report. */
public class ReportUserGameInfoParam {
    private final String text;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String serverId, String serverName,
                                   String roleType, Map<String, String> extra) {
        text = "roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel + " serverId=" + serverId
                + " serverName=" + serverName + " roleType=" + roleType + " extra=" + extra;
    }

    @Override
    public String toString() {
        return text;
    }
}
