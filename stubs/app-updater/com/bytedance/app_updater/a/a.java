// Stand-in for the app updater SDK (not served): what the version check reports: a() started, a(info, updater) update found, b() none, a(error), c() finished, b(info, updater) download asked for.
package com.bytedance.app_updater.a;

import com.bytedance.app_updater.a_2;
import com.bytedance.app_updater.c.b;

public interface a {
    void a();

    void a(b info, a_2 updater);

    void b();

    void a(RuntimeException error);

    void c();

    void b(b info, a_2 updater);
}
