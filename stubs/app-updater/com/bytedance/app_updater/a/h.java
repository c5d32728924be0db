// Stand-in for the app-updater SDK (not served): builds the "tap to install" notification.
package com.bytedance.app_updater.a;

import android.app.Notification;
import android.content.Context;

import com.bytedance.app_updater.c.b;

public interface h {
    Notification a(Context context, b info);
}
