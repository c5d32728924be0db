// Stand-in for the Flutter vessel container SDK (not served): tells the Flutter side a page appeared, disappeared or ended (on the route channel).
package com.bytedance.flutter.vessel.route;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.bridge.VesselPluginHolder;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.PluginRegistry;

public class PageLifecycleManager {
    private final String pageName;
    private final PluginRegistry registry;
    private String state = "created";

    public PageLifecycleManager(String pageName, PluginRegistry registry) {
        this.pageName = pageName;
        this.registry = registry;
    }

    public String getState() {
        return state;
    }

    public void onAppear() {
        send("appear");
    }

    public void onDisappear() {
        send("disappear");
    }

    public void onDestroy() {
        send("destroy");
    }

    private void send(String state) {
        this.state = state;
        RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(registry);
        if (plugin != null) {
            Map<String, Object> args = new HashMap<>();
            args.put("uniqueName", pageName);
            args.put("state", state);
            plugin.invoke("pageLifecycle", args);
        }
    }
}
