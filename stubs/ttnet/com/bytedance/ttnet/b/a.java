// Stand-in for the in-house TTNet SDK (not served): the Cronet depend the app extends (Cronet is not used here).
package com.bytedance.ttnet.b;

public abstract class a {
    public String getBypassBOEJSON() {
        return "";
    }

    public String getCarrierRegion() {
        return "";
    }

    public void sendAppMonitorEvent(String traceCode, String sendEventName) {
    }

    public boolean loggerDebug() {
        return false;
    }

    public String getIId() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getAppId() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getVersionCode() {
        return "";
    }

    public String getVersionName() {
        return "";
    }

    public String getUpdateVersionCode() {
        return "";
    }

    public String getManifestVersionCode() {
        return "";
    }

    public String getAbFlag() {
        return "";
    }

    public String getAbVersion() {
        return "";
    }

    public String getAbClient() {
        return "";
    }

    public String getUUID() {
        return "";
    }

    public String getAbFeature() {
        return "";
    }

    public String getOpenUdid() {
        return "";
    }
}
