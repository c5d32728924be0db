// Stand-in for the app updater SDK (not served): the update dialog: the app makes it; a(updater)/a(info) hand it its inputs, a(context, info) builds it.
package com.bytedance.app_updater.api;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.app_updater.a_2;
import com.bytedance.app_updater.c.b;
import com.bytedance.app_updater.model.UpdateInfo;

public abstract class BaseCheckVersionDisplay {
    protected a_2 updater;
    protected b info;

    public abstract Dialog createCheckVersionDialog(Context context, UpdateInfo info);

    public void a(a_2 updater) {
        this.updater = updater;
    }

    public void a(b info) {
        this.info = info;
    }

    public Dialog a(Context context, b info) {
        return createCheckVersionDialog(context, info);
    }
}
