// Stand-in for the deviceregister SDK: the device id AppLog keeps, and listeners told when it is ready.
package com.ss.android.deviceregister;

import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.t;

import org.json.JSONObject;

public final class DeviceRegister {
    public interface ConfigUpdateListener {
        void onRemoteConfigUpdate(boolean success, boolean noPreviousDid);

        void onIdsChanged(String deviceId, String installId);

        void onLoaded(boolean success);
    }

    private DeviceRegister() {
    }

    public static String getDeviceId() {
        return AppLog.k();
    }

    public static void addConfigUpdateListener(ConfigUpdateListener listener) {
        t.a(new AppLog.e() {
            @Override
            public void a() {
                listener.onIdsChanged(AppLog.k(), AppLog.g());
                listener.onRemoteConfigUpdate(true, false);
            }

            @Override
            public void a(boolean enabled) {
                listener.onLoaded(enabled);
            }

            @Override
            public void a(JSONObject config) {
            }
        });
    }

    /** Asks for the ids again; listeners are told when they are ready. */
    public static void requestRemoteConfig() {
        AppLog.notifyIdsReady();
    }
}
