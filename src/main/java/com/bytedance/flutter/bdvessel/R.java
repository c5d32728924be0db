package com.bytedance.flutter.bdvessel;

public final class R {
    public static final class string {
        public static final int app_name = com.bytedance.flutter.pack.R.string.app_name;
    }
}
