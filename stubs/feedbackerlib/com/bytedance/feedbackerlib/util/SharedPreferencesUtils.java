// Stand-in for the feedbacker SDK (not served): its long values kept in SharedPreferences of the app it was given.
package com.bytedance.feedbackerlib.util;

import android.content.Context;

import com.bytedance.feedbackerlib.Feedbacker;

public final class SharedPreferencesUtils {
    public enum LONG_CACHE {
        LAST_SSO_TIMESTAMP;

        public void put(long value) {
            if (Feedbacker.getApplication() != null) {
                Feedbacker.getApplication().getSharedPreferences("feedbacker", Context.MODE_PRIVATE)
                        .edit().putLong(name(), value).apply();
            }
        }

        public long get() {
            return Feedbacker.getApplication() == null ? 0L
                    : Feedbacker.getApplication().getSharedPreferences("feedbacker", Context.MODE_PRIVATE).getLong(name(), 0L);
        }
    }
}
