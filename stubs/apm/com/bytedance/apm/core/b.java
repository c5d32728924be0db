// Stand-in for the APM SDK: what the host tells the monitor (common params, channel, user id).
package com.bytedance.apm.core;

import java.util.Map;

public interface b {
    Map<String, String> a();

    String b();

    long c();
}
