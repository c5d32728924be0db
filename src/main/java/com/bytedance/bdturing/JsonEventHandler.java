package com.bytedance.bdturing;

import org.json.JSONObject;

/**
 * Receives an event name together with its JSON parameters.
 */
public interface JsonEventHandler {
    /**
     * handle event
     *
     * @param action    event name
     * @param appParams params
     */
    void handleEvent(String action, JSONObject appParams);
}
