package com.wf.sdk.model;

/** Stand-in for the host game SDK that loads channel plug-ins: the game's role. */
public class UserRoleInfo {
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final int serverId;
    private final String serverName;

    public UserRoleInfo(String roleId, String roleName, String roleLevel, int serverId, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
