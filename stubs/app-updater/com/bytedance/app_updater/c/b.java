// Stand-in for the app-updater SDK (not served): the update info under its obfuscated name and setters, as the response parser fills it.
package com.bytedance.app_updater.c;

import com.bytedance.app_updater.model.UpdateInfo;

public class b extends UpdateInfo {
    public void a(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String a() { return downloadUrl; }
    public void a(int versionCode) { this.versionCode = versionCode; }
    public void b(String versionName) { this.versionName = versionName; }
    public void c(String title) { this.title = title; }
    public String c() { return title; }
    public void d(String content) { this.content = content; }
    public void b(int forceUpdate) { this.forceUpdate = forceUpdate; }
    public void e(String md5) { this.md5 = md5; }
}
