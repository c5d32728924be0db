/*
 * The static entry points i and o pass method ids on entry and exit to the current MethodTracer.
 * It starts as the library default and can be replaced, or set to null to stop forwarding.
 */
package com.bytedance.frameworks.apm.trace;

import com.bytedance.apm.block.trace.MethodTracer;
import com.bytedance.apm.block.trace.MethodTracers;

public class MethodCollector {

    private static final MethodTracer DEFAULT_METHOD_COLLECTOR = MethodTracers.getDefault();
    private static volatile MethodTracer sMethodCollector = DEFAULT_METHOD_COLLECTOR;

    public static void setMethodCollector(MethodTracer collector) {
        sMethodCollector = collector;
    }

    public static synchronized MethodTracer getMethodCollector() {
        return sMethodCollector;
    }

    public static void i(int methodId) {
        // The volatile field is read once, so a concurrent setter cannot null it between the check
        // and the call.
        MethodTracer collector = sMethodCollector;
        if (collector != null) {
            collector.onMethodIn(methodId);
        }
    }

    public static void o(int methodId) {
        MethodTracer collector = sMethodCollector;
        if (collector != null) {
            collector.onMethodOut(methodId);
        }
    }



}
