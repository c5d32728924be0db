// Stand-in for the carrier one-key login SDK (not served): a(listener) asks the carrier for the SIM's number,
// b(listener) for a login token, a() names the carrier's network ("mobile", "unicom", "telecom").
package com.bytedance.sdk.account.platform.api;

import com.bytedance.sdk.account.platform.base.AuthListener;

public interface c extends PlatformApi {
    void a(AuthListener listener);

    void b(AuthListener listener);

    String a();
}
