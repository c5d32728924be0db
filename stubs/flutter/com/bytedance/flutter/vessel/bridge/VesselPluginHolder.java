// Stand-in for the Flutter vessel container SDK (not served): what the vessel plugin publishes in a plugin registry.
package com.bytedance.flutter.vessel.bridge;

import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;

public class VesselPluginHolder {
    public RouteAppPlugin routeAppPlugin;
    public FlutterBridgeImpl flutterBridge;

    public RouteAppPlugin getRouteAppPlugin() {
        return routeAppPlugin;
    }

    public FlutterBridgeImpl getFlutterBridge() {
        return flutterBridge;
    }
}
