// Stand-in for the push SDK (not served): opens what a tapped push message points at.
package com.bytedance.push.d;

import android.content.Context;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

public interface l {
    JSONObject a(Context context, int pushType, PushBody body);
}
