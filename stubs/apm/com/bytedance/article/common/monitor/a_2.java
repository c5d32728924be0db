// Stand-in for the APM SDK: the obfuscated network monitor a_2; each request's outcome goes to the log.
package com.bytedance.article.common.monitor;

import android.util.Log;

import org.json.JSONObject;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(String url, int status, String ip, long sendTime, JSONObject extra) {
        Log.i("NetMonitor", url + " status=" + status + " ip=" + ip + " sent=" + sendTime + " " + extra);
    }
}
