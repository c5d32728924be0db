// Stand-in for the app-updater SDK (not served): checks the file before download (a: download it?) and before install (b: installable?).
package com.bytedance.app_updater.a;

import android.content.Context;

import com.bytedance.app_updater.c.b;

public interface g {
    boolean a(Context context, String path, b info);
    boolean b(Context context, String path, b info);
}
