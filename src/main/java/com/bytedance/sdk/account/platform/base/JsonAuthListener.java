/*
 * Auth listener that can also supply extra JSON data when asked.
 */
package com.bytedance.sdk.account.platform.base;

import org.json.JSONObject;

public interface JsonAuthListener extends AuthListener {
    JSONObject getExtraData();
}
