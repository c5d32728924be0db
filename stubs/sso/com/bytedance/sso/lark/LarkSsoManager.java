// Stand-in for the Lark SSO SDK (not served): employee sign-in through the Lark app, which this host doesn't have; SSO fails at once.
package com.bytedance.sso.lark;

import android.app.Activity;

public final class LarkSsoManager {
    private static final LarkSsoManager INSTANCE = new LarkSsoManager();
    private LarkSsoCallback callback;
    private LarkSsoListener listener;

    public static LarkSsoManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(LarkSsoCallback callback) {
        this.callback = callback;
    }

    public void setListener(LarkSsoListener listener) {
        this.listener = listener;
    }

    public void startSso(Activity activity) {
        if (listener != null) {
            listener.onSsoFailed("Lark app is not installed");
            listener.onSsoFinished();
        }
    }
}
