/*
 * Platform API that exposes request and response JSON and accepts extra request data.
 */
package com.bytedance.sdk.account.platform.api;

import org.json.JSONObject;

public interface JsonDataApi extends PlatformApi {
    JSONObject getResponseData();

    JSONObject getRequestData();

    void setExtraData(JSONObject extraReq);
}
