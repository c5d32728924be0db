// Stand-in for the carrier one-key login SDK (not served): where the SDK reports its events.
package com.bytedance.sdk.account.platform.onekey;

import org.json.JSONObject;

public interface c {
    void a(String eventName, JSONObject data);
}
