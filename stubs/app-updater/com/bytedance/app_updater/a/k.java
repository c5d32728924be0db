// Stand-in for the app-updater SDK (not served): reads the check's answer into update info (null: no update).
package com.bytedance.app_updater.a;

import com.bytedance.app_updater.c.b;

public interface k {
    b a(String response);
}
