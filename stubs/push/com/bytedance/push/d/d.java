// Stand-in for the push SDK (not served): where push events are logged.
package com.bytedance.push.d;

import android.content.Context;

import org.json.JSONObject;

public interface d {
    void a(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson);

    void a(String eventName, JSONObject params);
}
