// Stand-in for the TTWebView (Lynx) web engine SDK (not served): ids of the host app.
package com.bytedance.lynx.webview.internal;

public class AppInfo {
    private String appId;
    private String channel;
    private String updateVersionCode;
    private String deviceId;

    public void setAppId(String appId) { this.appId = appId; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setUpdateVersionCode(String updateVersionCode) { this.updateVersionCode = updateVersionCode; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getAppId() { return appId; }
    public String getChannel() { return channel; }
    public String getUpdateVersionCode() { return updateVersionCode; }
    public String getDeviceId() { return deviceId; }
}
