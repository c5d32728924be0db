// Stand-in for the carrier one-key login SDK (not served): the settings (the three carriers' app ids and keys).
package com.bytedance.sdk.account.platform.onekey;

public class d {
    final c logger;

    public d(c logger) {
        this.logger = logger;
    }

    /** China Mobile's app id and key. */
    public d b(String appId, String appKey) {
        return this;
    }

    /** China Telecom's app id and key. */
    public d c(String appId, String appKey) {
        return this;
    }

    /** China Unicom's app id and key. */
    public d a(String appId, String appKey) {
        return this;
    }
}
