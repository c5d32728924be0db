// Stand-in for the crash-reporting SDK (npth): stamps an event with its crash type before upload.
package com.bytedance.crash.runtime.assembly;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.f.b;

public final class e {
    private static final e INSTANCE = new e();

    private e() {
    }

    public static e a() {
        return INSTANCE;
    }

    public b a(CrashType type, b body) {
        body.put("crash_type", type.getName());
        return body;
    }
}
