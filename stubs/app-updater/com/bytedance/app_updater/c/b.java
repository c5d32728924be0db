// Stand-in for the app updater SDK (not served): the parsed check answer (setters a/b/c/d/e by field; a() the url, c() the title).
package com.bytedance.app_updater.c;

import com.bytedance.app_updater.model.UpdateInfo;

public class b extends UpdateInfo {
    public b a(String downloadUrl) { this.downloadUrl = downloadUrl; return this; }
    public b a(int tipVersionCode) { this.versionCode = tipVersionCode; return this; }
    public b b(String tipVersionName) { this.versionName = tipVersionName; return this; }
    public b c(String title) { this.title = title; return this; }
    public b d(String whatsNew) { this.content = whatsNew; return this; }
    public b b(int forceUpdate) { this.forceUpdate = forceUpdate; return this; }
    public b e(String md5) { this.md5 = md5; return this; }

    public String a() { return downloadUrl; }
    public String c() { return title; }
    public String d() { return content; }
}
