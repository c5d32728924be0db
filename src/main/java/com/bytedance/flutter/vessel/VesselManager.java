/*
 * Lazily created singleton that is the entry point for hosts. init records the context, merges app
 * info into VesselEnvironment and registers the built-in bridges. The static register overloads
 * forward custom bridges to VesselBridgeManager.
 */
package com.bytedance.flutter.vessel;

import android.content.Context;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;

import java.util.Map;

public class VesselManager {
    private volatile static VesselManager sInstance = null;

    /**
     * Double-checked locking on the volatile field creates exactly one instance even when several
     * threads call this at once.
     */
    public static VesselManager getInstance() {
        if (sInstance == null) {
            synchronized (VesselManager.class) {
                if (sInstance == null) {
                    sInstance = new VesselManager();
                }
            }
        }
        return sInstance;
    }

    private Context mContext;

    public Context getContext() {
        return mContext;
    }

    /**
     * A null argument throws before any state changes. Repeat calls replace the context and merge
     * more info, while the global bridges are registered only on the first call.
     */
    public void init(Context context, Map<String, String> appInfo) {
        if (context == null || appInfo == null) {
            throw new VesselRuntimeException("application and appInfo cannot be empty");
        }
        mContext = context;
        VesselEnvironment.addCommonAppInfo(appInfo);
        VesselBridgeManager.registerGlobalMethods();
    }

    public static void register(String bridge, IBridgeMethod target) {
        VesselBridgeManager.register(bridge, target);
    }

    public static void register(String bridge, Class<? extends IBridgeMethod> bridgeMethodS) {
        VesselBridgeManager.register(bridge, bridgeMethodS);
    }

    /**
     * register advance method
     * @param bridge - bridge name
     * @param instance - method instance， if null, then auto new
     * @param composeMethodS - method impl
     */
    public static void register(String bridge, BridgeMethods.ComposeMethod instance, Class<? extends BridgeMethods.ComposeMethod> composeMethodS) {
        VesselBridgeManager.register(bridge, instance, composeMethodS);
    }
}
