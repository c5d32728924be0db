// Stand-in for the crash-reporting SDK: told of a crash with the throwable and its time.
package com.bytedance.crash;

public interface k {
    void a(CrashType type, Throwable throwable, Thread thread, long crashTime);
}
