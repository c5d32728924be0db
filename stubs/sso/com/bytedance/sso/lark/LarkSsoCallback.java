// Stand-in for the Lark SSO SDK (not served): what the SSO manager asks of its host.
package com.bytedance.sso.lark;

import android.content.Context;

public interface LarkSsoCallback {
    interface ResponseCallback {
        void onResponse(String body);
    }

    void requestGet(String url, ResponseCallback callback);

    boolean isLoginValid(Context context);

    boolean needLogin(Context context);

    boolean isDebug();

    long getLastLoginTime();
}
