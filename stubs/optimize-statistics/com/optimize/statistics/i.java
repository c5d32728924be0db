// Stand-in for the image statistics SDK (not served): what is told of each image load.
package com.optimize.statistics;

import org.json.JSONObject;

public interface i {
    /** A network fetch: size, duration, session, TTNet request info, error and status. */
    void a(long imageSize, long duration, String sessionId, com.bytedance.ttnet.c.b urlItem, Throwable err, JSONObject status);

    /** A finished load's monitor record. */
    void a(boolean isMainUrl, String uri, JSONObject monitorJsonObject);
}
