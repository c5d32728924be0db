// Stand-in for the APM SDK: told how a log upload went.
package com.bytedance.apm.a;

import org.json.JSONObject;

public interface c {
    void a(boolean success, JSONObject result);
}
