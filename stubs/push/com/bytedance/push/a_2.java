// Stand-in for the push SDK (not served): the app info given to push (aid, channel, version).
package com.bytedance.push;

public class a_2 {
    private int aid;
    private String channel;
    private int versionCode;
    private String versionName;
    private String appName;
    private int updateVersionCode;

    public void a(int aid) { this.aid = aid; }
    public void b(String channel) { this.channel = channel; }
    public void b(int versionCode) { this.versionCode = versionCode; }
    public void a(String versionName) { this.versionName = versionName; }
    public void c(String appName) { this.appName = appName; }
    public void c(int updateVersionCode) { this.updateVersionCode = updateVersionCode; }

    public String toString() {
        return "AppInfo{aid=" + aid + ", app=" + appName + ", channel=" + channel + ", versionCode=" + versionCode + ", versionName=" + versionName + ", update=" + updateVersionCode + "}";
    }
}
