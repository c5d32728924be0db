// Stand-in for the app-updater SDK (not served): what the app hears of a download: started, done (installable), not installable, progress, failed.
package com.bytedance.app_updater.a;

import com.bytedance.app_updater.a_2;
import com.bytedance.app_updater.c.b;

import java.io.File;

public interface e {
    void a(b info, a_2 updater);
    void a(File apk, b info, a_2 updater);
    void a();
    void a(int progress, b info, a_2 updater);
    void a(RuntimeException e);
}
