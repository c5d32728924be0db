// Stand-in for the Lark SSO SDK (not served): host settings of the older SSO API.
package com.bytedance.sso.lark;

import android.content.Context;

public abstract class LarkSSOConfig {
    public interface RequestCallback {
        void onResult(String response);
    }

    public abstract long getLastSSOTimestampFromLocal();

    public abstract boolean checkNeedSSO(Context context);

    public abstract void startSSORequest(String url, RequestCallback callback);

    public abstract boolean forceToLogin(Context context);
}
