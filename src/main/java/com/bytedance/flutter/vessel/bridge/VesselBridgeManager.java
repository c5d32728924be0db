/*
 * Connects the vessel bridge to each Flutter engine and to the shared Bridges registry.
 * registerGlobalMethods, reached from VesselManager.init, installs the handler that lets
 * VesselPlugin.registerWith reach registerPlugin, then maps bridge names to implementations.
 * registerPlugin builds the method channel and FlutterBridgeImpl for one registrar, publishes a
 * VesselPluginHolder that getVesselPluginHolder reads back, registers the route, video and monitor
 * plugins, and, if a host image service exists, adapts it as the engine image loader.
 * postEventToFlutter pushes events to a single view's bridge host or to all of them.
 */
package com.bytedance.flutter.vessel.bridge;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.UiThread;

import com.bytedance.flutter.vessel.bridge.api.app.VLAppBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLPayBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLShareBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLUserBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLConnectivityBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLDeviceBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLDeviceOrientationBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLLocationBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLScreenBridge;
import com.bytedance.flutter.vessel.bridge.api.log.VLALogBridge;
import com.bytedance.flutter.vessel.bridge.api.monitor.VLMonitorBridge;
import com.bytedance.flutter.vessel.bridge.api.monitor.VLTrackBridge;
import com.bytedance.flutter.vessel.bridge.api.network.VLDownloadBridge;
import com.bytedance.flutter.vessel.bridge.api.network.VLNetworkBridge;
import com.bytedance.flutter.vessel.bridge.api.network.VLUploadBridge;
import com.bytedance.flutter.vessel.bridge.api.settings.VLSettingsBridge;
import com.bytedance.flutter.vessel.bridge.api.storage.VLStorageBridge;
import com.bytedance.flutter.vessel.bridge.api.ui.VLUIBridge;
import com.bytedance.flutter.vessel.bridge.api.websocket.VLWebSocketBridge;
import com.bytedance.flutter.vessel.bridge.extension.error.VLErrorTraceBridge;
import com.bytedance.flutter.vessel.component.image.LoadCallback;
import com.bytedance.flutter.vessel.component.image.VLImageBridge;
import com.bytedance.flutter.vessel.component.video.VLVideoBridge;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostImageService;
import com.bytedance.flutter.vessel.monitor.MonitorPlugin;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.transbridge.integrete.GsonMethodCodec;
import com.bytedance.flutter.vessel.transbridge.integrete.VesselFlutterAdapter;
import com.bytedance.flutter.vessel.transbridge.integrete.VesselMethodCallHandler;
import com.bytedance.flutter.vessel.utils.ThreadUtil;
import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridgefluimpl.Bridges;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeHost;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;
import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.AndroidImageLoader;
import io.flutter.view.NativeLoadCallback;

import java.util.List;

public class VesselBridgeManager {

    public static final String PLUGIN_NAME = "com.bytedance.flutter.vessel.bridge.VesselPlugin";
    private static final String METHOD_CHANNEL_NAME = "flutter/bd_vessel";
    /**
     * Set by the first registerGlobalMethods call so that later calls return immediately.
     */
    private static boolean globalMethodRegistered = false;

    /**
     * The cast holds only for the VesselPluginHolder that registerPlugin publishes under
     * PLUGIN_NAME. If nothing was published, the registry's result is returned as is.
     */
    public static VesselPluginHolder getVesselPluginHolder(PluginRegistry registrar) {
        return (VesselPluginHolder) (registrar.valuePublishedByPlugin(PLUGIN_NAME));
    }

    public static void registerPlugin(PluginRegistry.Registrar registrar) {
        VesselMethodCallHandler vesselMethodCallHandler = new VesselMethodCallHandler(registrar);
        // Calls on this channel are encoded with GsonMethodCodec. The adapter pairs the channel
        // with the call handler that FlutterBridgeImpl uses.
        MethodChannel vesselMethodChannel = new MethodChannel(registrar.messenger(), METHOD_CHANNEL_NAME, GsonMethodCodec.INSTANCE);
        FlutterBridgeImpl flutterBridge = new FlutterBridgeImpl(new VesselFlutterAdapter(vesselMethodChannel, vesselMethodCallHandler));
        // A failure to attach the bridge to the activity and view is swallowed, so the remaining
        // plugins and the holder are still registered.
        try {
            flutterBridge.delegate(registrar.activity(), registrar.view());
        } catch (Exception e) {
        }
        RouteAppPlugin plugin = RouteAppPlugin.registerWith(registrar);
        VesselPluginHolder vesselPluginHolder = new VesselPluginHolder();
        vesselPluginHolder.routeAppPlugin = plugin;
        vesselPluginHolder.flutterBridge = flutterBridge;
        //Vessel relative plugins can getPlugin with name.
        registrar.publish(vesselPluginHolder);
        VLVideoBridge.registerWith(registrar);
        MonitorPlugin.registerWith(registrar);
        // Image
        final IHostImageService service = VesselServiceRegistry.getService(IHostImageService.class);
        if (service != null) {
            // Returning here skips only the image loader, because everything else has already been
            // registered.
            if (registrar.imageLoaderRegistry() == null) {
                // Maybe null? do nothing
                return;
            }
            // The adapter forwards each load to the host service and relays the host LoadCallback
            // results to the engine's NativeLoadCallback. release passes the key straight through.
            registrar.imageLoaderRegistry().registerImageLoader(new AndroidImageLoader.RealImageLoader() {
                @Override
                public void load(String url, int needWidth, int needHeight, float scale, final NativeLoadCallback callback, String from) {
                    service.load(url, needWidth, needHeight, scale, new LoadCallback() {
                        @Override
                        public void onLoadSuccess(String url, Bitmap bitmap) {
                            callback.onLoadSuccess(url, bitmap);
                        }

                        @Override
                        public void onLoadFail(String url) {
                            callback.onLoadFail(url);
                        }
                    }, from);
                }

                @Override
                public void release(String key) {
                    service.release(key);
                }
            });
        }
    }

    public static void initPluginHandler() {
        //for VesselPlugin.registerWith call
        VesselPlugin.setRegisterHandler(new VesselPlugin.VesselRegisterHandler() {
            @Override
            public void registerPlugin(PluginRegistry.Registrar registrar) {
                VesselBridgeManager.registerPlugin(registrar);
            }
        });
    }

    //register global bridge here
    public static void registerGlobalMethods() {
        if (globalMethodRegistered) {
            return;
        } else {
            globalMethodRegistered = true;
        }
        // The handler is installed first, so that VesselPlugin.registerWith forwards to
        // registerPlugin from now on.
        initPluginHandler();
        // Names bound to a class that extends ComposeMethod go through the three-argument overload
        // and are instantiated there once. The rest are registered by class with Bridges.
        register("App", VLAppBridge.class);
        register("Screen", VLScreenBridge.class);
        register("Location", VLLocationBridge.class);
        register("Device", VLDeviceBridge.class);
        register("Connectivity", VLConnectivityBridge.class);
        // This name and the two task controller cancel names are registered with ready instances
        // rather than classes.
        register("Orientation.setDeviceOrientation", new VLDeviceOrientationBridge());
        register("Monitor", VLMonitorBridge.class);
        register("Track", VLTrackBridge.class);
        register("Storage", VLStorageBridge.class);
        register("Image", VLImageBridge.class);
        register("WebSocket", VLWebSocketBridge.class);
        register("ErrorTrace", VLErrorTraceBridge.class);
        register("Settings", VLSettingsBridge.class);
        register("Network", VLNetworkBridge.class);
        register("DownloadTaskController.cancel", new VLDownloadBridge());
        register("UploadTaskController.cancel", new VLUploadBridge());
        register("UI", VLUIBridge.class);
        register("Pay", VLPayBridge.class);
        register("Share", VLShareBridge.class);
        register("User", VLUserBridge.class);
        register("Alog", VLALogBridge.class);
    }

    /**
     * An identity codec: sendEvent receives the JsonElement exactly as the caller gave it.
     */
    private static IBridgeHost.EventCodec<Object> sCodec = new IBridgeHost.EventCodec<Object>() {
        @Override
        public Object codec(Object rawData) {
            return rawData;
        }
    };

    public static void register(String bridge, IBridgeMethod target) {
        Bridges.getInstance().register(bridge, target);
    }

    public static void register(String bridge, Class<? extends IBridgeMethod> bridgeMethodS) {

        // The unchecked cast is backed by this isAssignableFrom check. A null instance makes the
        // overload below create one.
        if (BridgeMethods.ComposeMethod.class.isAssignableFrom(bridgeMethodS)) {
            register(bridge, null, (Class<BridgeMethods.ComposeMethod>) bridgeMethodS);
            return;
        }
        Bridges.getInstance().register(bridge, bridgeMethodS);
    }

    /**
     * register advance method
     *
     * @param bridge         - bridge name
     * @param instance       - method instance， if null, then auto new
     * @param composeMethodS - method impl
     */
    public static void register(String bridge, BridgeMethods.ComposeMethod instance, Class<? extends BridgeMethods.ComposeMethod> composeMethodS) {
        // newInstance needs an accessible no-argument constructor. If it throws, the stack trace
        // is printed and the class is still registered with a null instance.
        if (instance == null) {
            try {
                instance = composeMethodS.newInstance();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        Bridges.getInstance().register(bridge, composeMethodS, instance);
    }

    /**
     * The lookup and send run inside a Runnable handed to ThreadUtil.asyncMain, not on the
     * caller's stack.
     */
    @UiThread
    public static void postEventToFlutter(final View flutterView, final String eventId, final JsonElement eventData) {
        ThreadUtil.asyncMain(new Runnable() {
            @Override
            public void run() {
                // A null view broadcasts the event to every FlutterBridgeHost module. Otherwise
                // only the host bound to that view receives it. A missing list or host ends the
                // task quietly.
                if (flutterView == null) {
                    List<FlutterBridgeHost> bridges = Bridges.getInstance().getModules(IBridgeHost.class, FlutterBridgeHost.class);
                    if (bridges == null) {
                        return;
                    }
                    for (FlutterBridgeHost bridge : bridges) {
                        bridge.sendEvent(eventId, eventData, sCodec);
                    }
                } else {
                    FlutterBridgeHost bridge = Bridges.getInstance().getModule(flutterView, IBridgeHost.class, FlutterBridgeHost.class);
                    if (bridge == null) {
                        return;
                    }
                    bridge.sendEvent(eventId, eventData, sCodec);
                }
            }
        });
    }
}
