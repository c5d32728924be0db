// Stand-in for the account/passport sign-in SDK (not served): one-key login settings (the event logger).
package com.bytedance.sdk.account.platform.onekey;

public class d {
    final c logger;

    public d(c logger) {
        this.logger = logger;
    }
}
