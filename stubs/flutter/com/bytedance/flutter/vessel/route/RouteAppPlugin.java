// Stand-in for the Flutter vessel container SDK (not served): the route channel between native containers and the Flutter navigator. The Flutter side says "routeChannelReady", opens native pages ("openUrl") and ends pages ("finishPage"); native pages push, show and pop routes.
package com.bytedance.flutter.vessel.route;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.bridge.VesselPluginHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class RouteAppPlugin implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL_NAME = "vessel/route";
    private static INativeRouteHandler nativeRouteHandler;
    private static IDestroyConfigProvider destroyConfigProvider;

    private final PluginRegistry.Registrar registrar;
    private final MethodChannel channel;
    private final Map<String, IRouteCallback> routeCallbacks = new HashMap<>();
    private boolean routeChannelReady;

    public interface IRouteCallback {
        void onRouteChannelReady();

        void finishPage(Map<String, Object> result);
    }

    public interface IDestroyConfigProvider {
        RouteDestroyConfig getDestroyConfig(String viewToken);
    }

    public interface IFlutterEngineListener {
        void onFlutterEngineCreated(String token, FlutterEngine engine, PluginRegistry registry);

        void onFlutterEngineDestroyed(String token, FlutterEngine engine, PluginRegistry registry);
    }

    private RouteAppPlugin(PluginRegistry.Registrar registrar, MethodChannel channel) {
        this.registrar = registrar;
        this.channel = channel;
    }

    public static void init(INativeRouteHandler handler) {
        nativeRouteHandler = handler;
    }

    public static void setDestroyConfigProvider(IDestroyConfigProvider provider) {
        destroyConfigProvider = provider;
    }

    public static IDestroyConfigProvider getDestroyConfigProvider() {
        return destroyConfigProvider;
    }

    public static RouteAppPlugin registerWith(PluginRegistry.Registrar registrar) {
        MethodChannel channel = new MethodChannel(registrar.messenger(), CHANNEL_NAME);
        RouteAppPlugin plugin = new RouteAppPlugin(registrar, channel);
        channel.setMethodCallHandler(plugin);
        return plugin;
    }

    public static RouteAppPlugin getRouteAppPluginFromRegistry(PluginRegistry registry) {
        if (registry == null) {
            return null;
        }
        VesselPluginHolder holder = VesselBridgeManager.getVesselPluginHolder(registry);
        return holder == null ? null : holder.routeAppPlugin;
    }

    public boolean isRouteChannelReady() {
        return routeChannelReady;
    }

    public void registerRouteCallback(String uniqueName, IRouteCallback callback) {
        routeCallbacks.put(uniqueName, callback);
    }

    public void navigateTo(String route, String uniqueName, Object params, MethodChannel.Result result) {
        Map<String, Object> args = new HashMap<>();
        args.put("route", route);
        args.put("uniqueName", uniqueName);
        args.put("params", params);
        channel.invokeMethod("navigateTo", args, result);
    }

    public void showPage(String uniqueName, MethodChannel.Result result) {
        Map<String, Object> args = new HashMap<>();
        args.put("uniqueName", uniqueName);
        channel.invokeMethod("showPage", args, result);
    }

    public void popFlutter(String uniqueName) {
        Map<String, Object> args = new HashMap<>();
        args.put("uniqueName", uniqueName);
        routeCallbacks.remove(uniqueName);
        channel.invokeMethod("popFlutter", args);
    }

    void invoke(String method, Object args) {
        channel.invokeMethod(method, args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "routeChannelReady":
                routeChannelReady = true;
                for (IRouteCallback callback : new HashMap<>(routeCallbacks).values()) {
                    callback.onRouteChannelReady();
                }
                result.success(true);
                break;
            case "openUrl": {
                String url = call.argument("url");
                Map<String, Object> extra = call.argument("args");
                if (nativeRouteHandler != null && url != null) {
                    // the container activity that holds the engine now, as a plugin attached to a page gets
                    nativeRouteHandler.handleNativeRoute(registrar.activeContext(), url, extra);
                    result.success(true);
                } else {
                    result.success(false);
                }
                break;
            }
            case "finishPage": {
                String uniqueName = call.argument("uniqueName");
                IRouteCallback callback = routeCallbacks.get(uniqueName);
                if (callback != null) {
                    Object r = call.argument("result");
                    callback.finishPage(r instanceof Map ? (Map<String, Object>) r : null);
                }
                result.success(callback != null);
                break;
            }
            default:
                result.notImplemented();
        }
    }
}
