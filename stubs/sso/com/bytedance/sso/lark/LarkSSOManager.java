// Stand-in for the Lark SSO SDK (not served): older SSO API; without the Lark app no SSO runs and the host carries on.
package com.bytedance.sso.lark;

import android.app.Activity;

public final class LarkSSOManager {
    private static final LarkSSOManager INSTANCE = new LarkSSOManager();
    private LarkSSOConfig config;
    private LarkSSOCallback callback;

    public static LarkSSOManager getInstance() {
        return INSTANCE;
    }

    public void init(LarkSSOConfig config, LarkSSOCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public void start(Activity activity) {
        if (config == null || callback == null || !config.checkNeedSSO(activity)) {
            return;
        }
        // The Lark app that would answer the SSO request is not on this host.
    }
}
