// Stand-in for the account/passport sign-in SDK (not served): a passport answer (error, message, raw result).
package com.bytedance.sdk.account.api.base;

import org.json.JSONObject;

public class BaseApiResponse {
    public boolean success;
    public int error;
    public String errorMsg;
    public JSONObject result;
}
