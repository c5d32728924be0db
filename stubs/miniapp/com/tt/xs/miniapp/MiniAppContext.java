// Stand-in for the mini-app host SDK (not served): the context of one running mini app or game.
package com.tt.xs.miniapp;

import com.tt.xs.miniapphost.entity.AppInfoEntity;

public class MiniAppContext {
    private final AppInfoEntity appInfo;

    public MiniAppContext(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }
}
