// Stand-in for the mini-app host SDK (not served): what is known of a mini app or game.
package com.tt.xs.miniapphost.entity;

public class AppInfoEntity {
    public String appId;
    public String appName;
    public String version;

    public AppInfoEntity(String appId, String appName, String version) {
        this.appId = appId;
        this.appName = appName;
        this.version = version;
    }
}
