// Stand-in for the crash-reporting SDK: a provider of custom fields added to a crash report of a type.
package com.bytedance.crash;

import java.util.Map;

public interface a_2 {
    Map<? extends String, ? extends String> a(CrashType crashType);
}
