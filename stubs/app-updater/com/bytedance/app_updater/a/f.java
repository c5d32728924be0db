// Stand-in for the app-updater SDK (not served): builds the download-progress notification.
package com.bytedance.app_updater.a;

import android.app.Notification;
import android.content.Context;

import com.bytedance.app_updater.a_2;
import com.bytedance.app_updater.c.b;

public abstract class f {
    public void a(a_2 updater) {}
    public abstract Notification a(Context context, b info, int progress);
}
