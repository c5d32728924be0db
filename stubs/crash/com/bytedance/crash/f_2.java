// Stand-in for the crash-reporting SDK: the app's common parameters for crash reports.
package com.bytedance.crash;

import java.util.List;
import java.util.Map;

public interface f_2 {
    Map<String, Object> a();

    /** session id */
    String b();

    /** user id */
    long c();

    /** channel */
    String d();

    Map<String, Integer> e();

    List<String> f();
}
