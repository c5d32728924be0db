/*
 * Registers the host service implementations in VesselServiceRegistry, each keyed by its interface
 * class. Track and monitor are passed as ready-made instances. The other services are passed as
 * ServiceCreator objects, so their implementations are built only when the registry invokes
 * create. The task, image and connectivity creators capture the context given to init. The image
 * creator can yield null, and VesselBridgeManager.registerPlugin checks for that before hooking
 * the image service into the engine.
 */
package com.bytedance.flutter.vessel;

import android.content.Context;

import com.bytedance.flutter.vessel.host.ServiceCreator;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostAlogService;
import com.bytedance.flutter.vessel.host.api.IHostImageService;
import com.bytedance.flutter.vessel.host.api.IHostSettingsService;
import com.bytedance.flutter.vessel.host.api.IHostStorageService;
import com.bytedance.flutter.vessel.host.api.IHostUIService;
import com.bytedance.flutter.vessel.host.api.device.IHostConnectivityService;
import com.bytedance.flutter.vessel.host.api.device.IHostLocationService;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;
import com.bytedance.flutter.vessel.host.api.network.IHostNetworkService;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.host.api.video.IHostVideoService;
import com.bytedance.flutter.vessel.host.api.websocket.IHostWebSocketService;
import com.bytedance.flutter.vessel.host.impl.DefaultConnectivityImpl;
import com.bytedance.flutter.vessel.host.impl.DefaultStorageImpl;
import com.bytedance.flutter.vessel.host.impl.DefaultUIImpl;
import com.bytedance.flutter.vessel.impl.HostLocationImpl;
import com.bytedance.flutter.vessel.impl.HostSettingsTTImpl;
import com.bytedance.flutter.vessel.impl.HostVideoImpl;
import com.bytedance.flutter.vessel.impl.image.HostImageImpl;
import com.bytedance.flutter.vessel.impl.log.HostALogImpl;
import com.bytedance.flutter.vessel.impl.monitor.HostMonitorImpl;
import com.bytedance.flutter.vessel.impl.monitor.HostTrackImpl;
import com.bytedance.flutter.vessel.impl.net.HostNetworkImpl;
import com.bytedance.flutter.vessel.impl.net.HostTaskImpl;
import com.bytedance.flutter.vessel.impl.wschannel.HostWsChannelImpl;

public class VesselServiceImpl {
    /**
     * context is final so the anonymous creators can capture it. It is held for as long as the
     * registry keeps those creators.
     */
    public static void init(final Context context) {
        // These two objects are built right here, during init, unlike the creator-based services
        // below.
        VesselServiceRegistry.registerService(IHostTrackService.class, new HostTrackImpl());

        VesselServiceRegistry.registerService(IHostMonitorService.class, new HostMonitorImpl());

        // Every creator ignores its serviceClass argument and returns a new object on each call of
        // create.
        VesselServiceRegistry.registerService(IHostNetworkService.class, new ServiceCreator<IHostNetworkService>() {
            @Override
            public IHostNetworkService create(Class<IHostNetworkService> serviceClass) {
                return new HostNetworkImpl();
            }
        });

        // The task implementation needs the captured context, so it cannot be built before init is
        // called.
        VesselServiceRegistry.registerService(IHostTaskService.class, new ServiceCreator<IHostTaskService>() {
            @Override
            public IHostTaskService create(Class<IHostTaskService> serviceClass) {
                return new HostTaskImpl(context);
            }
        });

        VesselServiceRegistry.registerService(IHostImageService.class, new ServiceCreator<IHostImageService>() {
            @Override
            public IHostImageService create(Class<IHostImageService> serviceClass) {
                // The image implementation's classes may be missing on the host; then no service is provided
                try {
                    return new HostImageImpl(context);
                } catch (NoClassDefFoundError e) {
                    // A null return means getService yields null for IHostImageService.
                    // registerPlugin then skips registering an image loader.
                    return null;
                }
            }
        });

        // Settings and storage take no context, so these creators only defer construction.
        VesselServiceRegistry.registerService(IHostSettingsService.class, new ServiceCreator<IHostSettingsService>() {
            @Override
            public IHostSettingsService create(Class<IHostSettingsService> serviceClass) {
                return new HostSettingsTTImpl();
            }
        });

        VesselServiceRegistry.registerService(IHostStorageService.class, new ServiceCreator<IHostStorageService>() {
            @Override
            public IHostStorageService create(Class<IHostStorageService> serviceClass) {
                return new DefaultStorageImpl();
            }
        });

        // The connectivity implementation is built with the same captured context.
        VesselServiceRegistry.registerService(IHostConnectivityService.class, new ServiceCreator<IHostConnectivityService>() {
            @Override
            public IHostConnectivityService create(Class<IHostConnectivityService> serviceClass) {
                return new DefaultConnectivityImpl(context);
            }
        });

        VesselServiceRegistry.registerService(IHostUIService.class, new ServiceCreator<IHostUIService>() {
            @Override
            public IHostUIService create(Class<IHostUIService> serviceClass) {
                return new DefaultUIImpl();
            }
        });

        // The web socket, location, alog and video creators follow the same pattern and take no
        // constructor arguments.
        VesselServiceRegistry.registerService(IHostWebSocketService.class, new ServiceCreator<IHostWebSocketService>() {
            @Override
            public IHostWebSocketService create(Class<IHostWebSocketService> serviceClass) {
                return new HostWsChannelImpl();
            }
        });

        VesselServiceRegistry.registerService(IHostLocationService.class, new ServiceCreator<IHostLocationService>() {
            @Override
            public IHostLocationService create(Class<IHostLocationService> aClass) {
                return new HostLocationImpl();
            }
        });

        VesselServiceRegistry.registerService(IHostAlogService.class, new ServiceCreator<IHostAlogService>() {
            @Override
            public IHostAlogService create(Class<IHostAlogService> aClass) {
                return new HostALogImpl();
            }
        });

        VesselServiceRegistry.registerService(IHostVideoService.class, new ServiceCreator<IHostVideoService>() {
            @Override
            public IHostVideoService create(Class<IHostVideoService> aClass) {
                return new HostVideoImpl();
            }
        });
    }
}
