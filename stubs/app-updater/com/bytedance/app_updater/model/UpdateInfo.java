// Stand-in for the app updater SDK (not served): what the version check found (download url, versions, texts, force flag, md5).
package com.bytedance.app_updater.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    public String downloadUrl;
    public int versionCode;
    public String versionName;
    public String title;
    public String content;
    public Integer forceUpdate;
    public String md5;
}
