// Stand-in for the mini-app host SDK (not served): the host part of the SDK start.
package com.tt.xs.miniapphost;

import android.app.Application;

public interface IAppbrandInitializer {
    void init(Application application, String appId, boolean debug);

    boolean isDebug();
}
