// Stand-in for the crash-reporting SDK: told of a crash with its stack text.
package com.bytedance.crash;

public interface g_2 {
    void a(CrashType type, String log, Thread thread);
}
