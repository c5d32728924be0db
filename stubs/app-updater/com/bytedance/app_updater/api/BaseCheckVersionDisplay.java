// Stand-in for the app-updater SDK (not served): shows the update offer; the user's answer starts the download or cancels.
package com.bytedance.app_updater.api;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.app_updater.a_2;
import com.bytedance.app_updater.c.b;
import com.bytedance.app_updater.model.UpdateInfo;

public abstract class BaseCheckVersionDisplay {
    private a_2 updater;
    private b info;

    public void a(a_2 updater) { this.updater = updater; }
    public void a(b info) { this.info = info; }

    public Dialog a(Context context, b info) {
        this.info = info;
        return createCheckVersionDialog(context, info);
    }

    public abstract Dialog createCheckVersionDialog(Context context, UpdateInfo info);

    public void sendUserDownloadMsg() {
        if (updater != null) updater.choice(1, info);
    }

    public void sendUserCancelMsg() {
        if (updater != null) updater.choice(2, info);
    }
}
