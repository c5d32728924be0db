// Stand-in for the account/passport sign-in SDK (not served): where one-key login events are logged.
package com.bytedance.sdk.account.platform.onekey;

import org.json.JSONObject;

public interface c {
    void a(String eventName, JSONObject data);
}
