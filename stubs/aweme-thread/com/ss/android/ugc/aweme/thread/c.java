// Stand-in for the thread-pool SDK: the monitor told of slow, blocked and rejected tasks.
package com.ss.android.ugc.aweme.thread;

import org.json.JSONObject;

public interface c {
    /** Whether task wait time-outs are reported. */
    boolean a();

    /** Whether task execute time-outs are reported. */
    boolean b();

    /** Whether blocked tasks are reported. */
    boolean c();

    /** Whether rejected tasks are reported. */
    boolean d();

    void a(JSONObject json);

    void b(JSONObject json);

    void c(JSONObject json);

    void d(JSONObject json);
}
