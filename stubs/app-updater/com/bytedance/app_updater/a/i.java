// Stand-in for the app-updater SDK (not served): installs a downloaded apk.
package com.bytedance.app_updater.a;

import android.content.Context;

public abstract class i {
    public abstract void a(Context context, String apkPath);
}
