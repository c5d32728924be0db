// Stand-in for the BdTuring captcha SDK (not served): event callback the host hands to the config.
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface c_2 {
    void a(String event, JSONObject params);
}
