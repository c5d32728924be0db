// Stand-in for the app updater SDK (not served): turns the check answer into what was found (null: nothing).
package com.bytedance.app_updater.a;

import com.bytedance.app_updater.c.b;

public interface k {
    b a(String response);
}
