// Stand-in for the APM SDK: told when the app's memory reaches the top (with the dump path, if any).
package com.bytedance.apm.f;

public interface c {
    void a(String path);
}
