// Stand-in for the Flutter vessel container SDK (not served): how long an engine with no pages is kept (ms; 0 at once, negative never).
package com.bytedance.flutter.vessel.route;

public class RouteDestroyConfig {
    public static final RouteDestroyConfig DEFAULT_CONFIG = new RouteDestroyConfig(0L);
    private final long retainTimeMillis;

    public RouteDestroyConfig(long retainTimeMillis) {
        this.retainTimeMillis = retainTimeMillis;
    }

    public long getRetainTimeMillis() {
        return retainTimeMillis;
    }
}
