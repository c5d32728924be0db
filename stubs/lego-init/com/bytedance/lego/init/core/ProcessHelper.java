// Stand-in for the lego-init SDK: the current process as the scheduler configuration gives it.
package com.bytedance.lego.init.core;

import com.bytedance.lego.init.config.ProcessMatchMode;
import com.bytedance.lego.init.config.a;

public final class ProcessHelper {
    private static a config;

    public static void init(a cfg) {
        config = cfg;
    }

    public static boolean isDebug() {
        return config != null && config.debug;
    }

    public static ProcessInfo getProcessInfo() {
        return new ProcessInfo(config == null ? "" : config.processName, config == null || config.isMainProcess);
    }

    public static ProcessMatchMode getMatchMode() {
        return config == null ? ProcessMatchMode.ENDWITH : config.matchMode;
    }

    public static boolean isTraceEnabled() {
        return config != null && config.traceEnabled;
    }

    public static final class ProcessInfo {
        private final String name;
        private final boolean main;

        ProcessInfo(String name, boolean main) {
            this.name = name == null ? "" : name;
            this.main = main;
        }

        public String currentProcessName() {
            return name;
        }

        public boolean isMainProcess() {
            return main;
        }
    }
}
