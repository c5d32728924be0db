// Stand-in for the app-updater SDK (not served): what the update check found (version, download URL, texts, force flag, md5).
package com.bytedance.app_updater.model;

public class UpdateInfo {
    protected String downloadUrl;
    protected int versionCode;
    protected String versionName;
    protected String title;
    protected String content;
    protected int forceUpdate;
    protected String md5;

    public String getDownloadUrl() { return downloadUrl; }
    public int getVersionCode() { return versionCode; }
    public String getVersionName() { return versionName; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public int getForceUpdate() { return forceUpdate; }
    public String getMd5() { return md5; }
}
