// Stand-in for the crash-reporting SDK (npth): the process fields added to each event.
package com.bytedance.crash.runtime.assembly;

import java.util.HashMap;
import java.util.Map;

public final class b {
    private b() {
    }

    public static Map<String, Object> a() {
        Map<String, Object> m = new HashMap<>();
        m.put("pid", android.os.Process.myPid());
        m.put("thread", Thread.currentThread().getName());
        return m;
    }
}
