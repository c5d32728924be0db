// Stand-in for the account/passport sign-in SDK (not served): makes the one-key login service from its settings.
package com.bytedance.sdk.account.platform.onekey;

public class f {
    final d settings;

    public f(d settings) {
        this.settings = settings;
    }
}
