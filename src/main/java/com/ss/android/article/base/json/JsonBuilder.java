/*
 * Fluent wrapper that adds keys to one JSONObject. A failed put prints the exception and removes
 * the key, so no earlier value stays under that key. getJson returns the live object, so later put
 * calls still change it.
 */
package com.ss.android.article.base.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    private JSONObject json;

    public JsonBuilder() {
        json = new JSONObject();
    }

    public JsonBuilder put(String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            json.remove(key);
        }
        return this;
    }

    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            json.remove(key);
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }
}
