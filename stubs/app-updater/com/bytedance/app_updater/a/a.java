// Stand-in for the app-updater SDK (not served): what the app hears of a check: start, update available, none, error, user cancelled, download asked.
package com.bytedance.app_updater.a;

import com.bytedance.app_updater.a_2;
import com.bytedance.app_updater.c.b;

public interface a {
    void a();
    void a(b info, a_2 updater);
    void b();
    void a(RuntimeException e);
    void c();
    void b(b info, a_2 updater);
}
