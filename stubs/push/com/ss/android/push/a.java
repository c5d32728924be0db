// Stand-in for the push SDK: safe reads of a push intent's extras (the default on a missing or broken extra).
package com.ss.android.push;

import android.content.Intent;

public final class a {
    private a() {
    }

    public static boolean a(Intent intent, String key, boolean defaultValue) {
        try {
            return intent.getBooleanExtra(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long a(Intent intent, String key, long defaultValue) {
        try {
            return intent.getLongExtra(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
