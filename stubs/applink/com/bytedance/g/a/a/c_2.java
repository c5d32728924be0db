// Stand-in for the app-link monitor SDK: c_2.a(uri, fromPush) records that a link opened the app (logged).
package com.bytedance.g.a.a;

import android.net.Uri;
import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void a(Uri uri, boolean fromPush) {
        Log.i("AppLink", "opened by " + uri + (fromPush ? " (push)" : ""));
    }
}
