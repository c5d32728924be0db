/*
 * Hands three objects to m.a in order. The first is a provider that supplies header pairs, a
 * release_build flag, the channel and AppLog values. The second is a callback, registered for
 * CrashType.ALL, that logs each crash type under its own tag. The third is a filter that logs
 * every Java or native crash and returns true.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.f_2;
import com.bytedance.crash.g_2;
import com.bytedance.crash.h_2;
import com.bytedance.crash.m;
import com.bytedance.common.utility.h;
import com.bytedance.minddance.android.common.log.MLogger;
import com.bytedance.minddance.android.common.properties.PropertiesProvider;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashReporter {

    /**
     * 初始化npth
     */
    public static void initCrashReporting(Context applicationContext) {
        // 注册npth
        m.a(applicationContext.getApplicationContext(), new f_2() {
            @Override
            public Map<String, Object> a() {
                // Builds a new map on each call. Pairs with an empty key or value are dropped, and
                // a repeated key keeps its last value. release_build, defaulting to "", is put
                // last, so it overrides any header of that name.
                Map<String, Object> map = new HashMap<>();
                List<com.ss.android.http.legacy.a.c> headers = new ArrayList<>();
                com.ss.android.common.util.g.a(headers, true);
                for (com.ss.android.http.legacy.a.c header : headers) {
                    String key = header.a();
                    String value = header.b();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        map.put(key, value);
                    }
                }
                map.put("release_build", PropertiesProvider.getInstance(AppConfigDelegate.INSTANCE.getApplication()).getProperty("release_build", ""));
                return map;
            }

            @Override
            public String b() {
                return t.b();
            }

            @Override
            public long c() {
                return Long.valueOf(AppLog.j());
            }

            @Override
            public String d() {
                // Channel comes from AnalyticsHelper, the same source MonitorInitializer's
                // provider uses.
                return AnalyticsHelper.instance.getChannel();
            }

            @Override
            public Map<String, Integer> e() {
                return null;
            }

            @Override
            public List<String> f() {
                return null;
            }
        }, true, true, true);

        m.a(new g_2() {
            @Override
            public void a(@NonNull CrashType crashType, @Nullable String log, @Nullable Thread thread) {
                // Each case logs the log text followed directly by the thread name with no
                // separator; a null log prints as "null", a null thread adds nothing, and any
                // other crash type is not logged.
                switch (crashType) {
                    case LAUNCH:
                        h.e("launch_crash", log + (thread != null ? thread.getName() : ""));
                        break;
                    case ANR:
                        h.e("anr_crash", log + (thread != null ? thread.getName() : ""));
                        break;
                    case NATIVE:
                        h.e("native_crash", log + (thread != null ? thread.getName() : ""));
                        break;
                    case JAVA:
                        h.e("java_crash", log + (thread != null ? thread.getName() : ""));
                        break;
                }
            }
        }, CrashType.ALL);

        m.a(new h_2() {
            @Override
            public boolean a(Throwable throwable, Thread thread) {
                // Logs the throwable and returns true for every Java crash; the native method
                // below does the same for every native log and ignores extra.
                MLogger.logWarning("NpthHelper.onJavaCrashFilter: " + throwable);

                return true;
            }

            @Override
            public boolean a(String nativeLog, String extra) {
                MLogger.logWarning("NpthHelper.onNativeCrashFilter: " + nativeLog);
                return true;

            }
        });
    }
}
