// Stand-in for the BdTuring captcha SDK (not served): outcome of a verification.
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface BdTuringCallback {
    void onSuccess(int result, JSONObject json);

    void onFail(int result, JSONObject json);
}
