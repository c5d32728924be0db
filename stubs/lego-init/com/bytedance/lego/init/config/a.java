// Stand-in for the lego-init SDK: scheduler configuration and its builder a_2(context, isMainProcess, processName).
package com.bytedance.lego.init.config;

import android.content.Context;

public class a {
    public final Context context;
    public final boolean isMainProcess;
    public final String processName;
    public final boolean traceEnabled;
    public final boolean debug;
    public final ProcessMatchMode matchMode;

    a(a_2 builder) {
        context = builder.context;
        isMainProcess = builder.isMainProcess;
        processName = builder.processName;
        traceEnabled = builder.traceEnabled;
        debug = builder.debug;
        matchMode = builder.matchMode;
    }

    public static class a_2 {
        final Context context;
        final boolean isMainProcess;
        final String processName;
        boolean traceEnabled;
        boolean debug;
        ProcessMatchMode matchMode = ProcessMatchMode.ENDWITH;

        public a_2(Context context, boolean isMainProcess, String processName) {
            this.context = context;
            this.isMainProcess = isMainProcess;
            this.processName = processName;
        }

        /** Trace sections around each task. */
        public a_2 b(boolean enabled) {
            traceEnabled = enabled;
            return this;
        }

        /** Debug logging of each task run. */
        public a_2 a(boolean enabled) {
            debug = enabled;
            return this;
        }

        public a a() {
            return new a(this);
        }
    }
}
