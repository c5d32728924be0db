// Stand-in for the BdTuring captcha SDK (not served): the captcha settings (ids, language, region, last request).
package com.bytedance.bdturing;

import android.content.Context;

public class BdTuringConfig {
    public enum RegionType {
        REGION_CHINA, REGION_SINGAPOER, REGION_USA_EAST, REGION_BOE
    }

    private Context context;
    private String appId;
    private String appName;
    private String deviceId;
    private String installId;
    private String language;
    private String channel;
    private c_2 eventCallback;
    private int verifyLevel;
    private RegionType regionType = RegionType.REGION_CHINA;
    private int challengeCode;
    private boolean fullscreen;
    private String riskInfo;
    private String scene;
    private boolean showToastSuccess;
    private String ticket;

    public Context getContext() { return context; }
    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public String getDeviceId() { return deviceId; }
    public String getInstallId() { return installId; }
    public String getLanguage() { return language; }
    public String getChannel() { return channel; }
    public c_2 getEventCallback() { return eventCallback; }
    public int getVerifyLevel() { return verifyLevel; }
    public RegionType getRegionType() { return regionType; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setInstallId(String installId) { this.installId = installId; }
    public void setVerifyLevel(int verifyLevel) { this.verifyLevel = verifyLevel; }
    public void setRegionType(RegionType regionType) { this.regionType = regionType; }
    public void setChallengeCode(int challengeCode) { this.challengeCode = challengeCode; }
    public void setFullscreen(boolean fullscreen) { this.fullscreen = fullscreen; }
    public void setRiskInfo(String riskInfo) { this.riskInfo = riskInfo; }
    public void setScene(String scene) { this.scene = scene; }
    public void setShowToastSuccess(boolean showToastSuccess) { this.showToastSuccess = showToastSuccess; }
    public void setTicket(String ticket) { this.ticket = ticket; }

    /** builder */
    public static class a {
        private final BdTuringConfig config = new BdTuringConfig();

        public a a(String appId) { config.appId = appId; return this; }
        public a b(String appName) { config.appName = appName; return this; }
        public a c(String deviceId) { config.deviceId = deviceId; return this; }
        public a d(String language) { config.language = language; return this; }
        public a e(String channel) { config.channel = channel; return this; }
        public a a(c_2 eventCallback) { config.eventCallback = eventCallback; return this; }

        public BdTuringConfig a(Context context) {
            config.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            return config;
        }
    }
}
