// Stand-in for the Lark SSO SDK (not served): outcome of an SSO run.
package com.bytedance.sso.lark;

public abstract class LarkSsoListener {
    public void onSsoSuccess(long timestamp) {
    }

    public void onSsoFailed(String errMsg) {
    }

    public void onSsoFinished() {
    }
}
