/*
 * Builds a TimeoutConfig from a JSON string and falls back to the default factory whenever the
 * text cannot be read or either retry timeout array is missing.
 */
package com.ss.android.image.timeout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * timeout config parser
 */
public class TimeoutConfigParser {

    /**
     * Invalid JSON only prints a stack trace and leaves json null, which sends the method to the
     * default config.
     */
    public TimeoutConfig parse(String jsonString) {
        TimeoutConfig config = new TimeoutConfig();
        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json != null) {
            // optInt gives 0 for an absent or non-numeric field, so each flag is true only when
            // its field equals exactly 1.
            config.useDynamicStrategy = (json.optInt("use_dynamic_strategy") == 1);
            config.retryConnectTimeouts = parseIntList(json, "retry_connect_timeout");
            config.retryReadTimeouts = parseIntList(json, "retry_read_timeout");
            config.repeatRequestOpen = (json.optInt("repeat_request_open") == 1);
            config.md5VerifyEnable = (json.optInt("md5_verify_enable") == 1);
            // Both arrays must be present, though an empty array counts. For example,
            // {"use_dynamic_strategy":1,"retry_connect_timeout":[1000]} has no read array, so
            // every parsed value is dropped for the defaults.
            if (config.retryConnectTimeouts != null && config.retryReadTimeouts != null) {
                return config;
            }
        }

        return new DefaultTimeoutConfigFactory().createDefault();
    }

    /**
     * Returns null only when the field is absent or not an array, which is the signal parse
     * checks.
     */
    private ArrayList<Integer> parseIntList(JSONObject json, String fieldName) {

        JSONArray jsonArray = json.optJSONArray(fieldName);
        if (jsonArray != null) {
            int size = jsonArray.length();
            ArrayList<Integer> container = new ArrayList<>(size);

            // On a read error, the values parsed so far are kept.
            try {
                for (int i = 0; i < size; ++i) {
                    container.add(jsonArray.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return container;
        }

        return null;
    }

}
