// Stand-in for the APM SDK: flushes the app's logs before an upload reads them.
package com.bytedance.apm.a;

public interface d {
    void a();
}
