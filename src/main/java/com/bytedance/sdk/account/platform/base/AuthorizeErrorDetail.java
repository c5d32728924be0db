/*
 * Adds platform type, a status code defaulting to -1, network type and raw result JSON to the base
 * error. It also carries fields that are filled only for specific error codes.
 */
package com.bytedance.sdk.account.platform.base;

import org.json.JSONObject;

public class AuthorizeErrorDetail extends AuthorizeErrorResponse {
    public int platformType;
    public int statusCode = -1;
    public String netType = "";
    public JSONObject extraJson;
    public String errorPayload;
    public long expireTime;
    public long retryTime;
    public String redirectUrl;
    public String authCode;
}
