// Stand-in for the app updater SDK (not served): what a download reports: a(info, updater) start, a(progress, info, updater), a(apk, info, updater) ready, a() cannot install, a(error).
package com.bytedance.app_updater.a;

import com.bytedance.app_updater.a_2;
import com.bytedance.app_updater.c.b;

import java.io.File;

public interface e {
    void a(b info, a_2 updater);

    void a(int progress, b info, a_2 updater);

    void a(File apk, b info, a_2 updater);

    void a();

    void a(RuntimeException error);
}
