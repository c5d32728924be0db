// Stand-in for the APM SDK: told when the monitor has started (a) and is ready (b).
package com.bytedance.apm.f;

public interface b {
    void a();

    void b();
}
