// Stand-in for the mira plugin framework (not served): receiver of the framework's log events.
package com.bytedance.mira.monitor;

public interface LogListener {
    void onLog(int level, String tag, int errorCode, long extraInfo, Throwable throwable, long costTime);
}
