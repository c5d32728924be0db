// Stand-in for the crash-reporting SDK: decides whether a Java or native crash is reported.
package com.bytedance.crash;

public interface h_2 {
    boolean a(Throwable throwable, Thread thread);

    boolean a(String nativeLog, String extra);
}
