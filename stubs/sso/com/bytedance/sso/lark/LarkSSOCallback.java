// Stand-in for the Lark SSO SDK (not served): results of the older SSO API.
package com.bytedance.sso.lark;

public abstract class LarkSSOCallback {
    public void saveSSOTimestamp(long timestamp) {
    }

    public void onPostNext() {
    }
}
