// Stand-in for the Flutter pack module (not served): its resources; the import below has aapt generate com.bytedance.flutter.pack.R.
package com.bytedance.flutter.pack;

import com.bytedance.flutter.pack.R;

public final class FlutterPack {
    public static int appName() {
        return R.string.app_name;
    }
}
