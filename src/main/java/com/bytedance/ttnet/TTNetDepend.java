/*
 * Lists what the host app must supply to ttnet: its Context, host names and suffixes, default
 * headers and common parameters, channel and version, key-value storage for config, and a network
 * on/off switch.
 */
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public interface TTNetDepend {
    void storeJsonValue(Context context, String key, String value, JSONObject configJson);

    Context getContext();

    String[] getHosts();

    void flush();

    String getHostSuffix();

    String getCdnHostSuffix();

    Map<String, String> getHeaders();

    Map<String, String> getCommonParams();

    String getChannel();

    int getIntValue(Context context, String key, int defaultValue);

    String getStringValue(Context context, String key, String defaultValue);

    ArrayList<String> getHostList();

    int getVersionCode();

    void putValues(Context context, Map<String, ?> configJson);

    void putJson(Context context, JSONObject configJson);

    void putJsonForKey(String key, JSONObject params);

    /**
     * When this returns false, shouldUseCronet picks Ok3 with reason 6.
     */
    boolean isNetworkEnabled();
}
