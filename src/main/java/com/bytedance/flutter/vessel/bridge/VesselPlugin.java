/*
 * A static hook: registerWith hands the registrar to the handler that
 * VesselBridgeManager.initPluginHandler sets. Until that handler exists, registration does
 * nothing.
 */
package com.bytedance.flutter.vessel.bridge;

import io.flutter.plugin.common.PluginRegistry;

public class VesselPlugin {

    /**
     * Set to {@link VesselBridgeManager#registerPlugin(PluginRegistry.Registrar)} by {@link
     * VesselBridgeManager#initPluginHandler()}
     */
    private static VesselRegisterHandler registerHandler;

    public interface VesselRegisterHandler {
        void registerPlugin(PluginRegistry.Registrar registrar);
    }

    public static void setRegisterHandler(VesselRegisterHandler handler) {
        registerHandler = handler;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        // Reading the field once means the null check and the call see the same handler.
        VesselRegisterHandler handler = registerHandler;
        if (handler == null) {
            return;
        }
        handler.registerPlugin(registrar);
    }
}
