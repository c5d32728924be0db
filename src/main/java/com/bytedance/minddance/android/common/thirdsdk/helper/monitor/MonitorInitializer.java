/*
 * Starts APM monitoring at most once, tracked by the initialized flag. It needs the common request
 * parameters as JSON and returns without setting the flag if they cannot be read, so a later call
 * tries again. It then sends a first config built with a(true), followed by a second config. That
 * second config carries the params, debug flag, a live parameter provider, lifecycle logging, a
 * MemoryWidget and a memory-top callback. reportEvent and reportMemoryTop forward events and
 * swallow their failures.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.apm.a_2;
import com.bytedance.common.utility.h;
import com.bytedance.lighten.core.o;
import com.bytedance.memory.MemoryWidget;
import com.bytedance.memory.model.MemoryWidgetConfig;
import com.bytedance.minddance.android.common.component.ActivityStack;
import com.bytedance.minddance.android.common.log.MLogger;
import com.bytedance.minddance.android.common.network.CommonParams;
import com.bytedance.minddance.android.user.UserInfoDelegate;
import com.monitor.cloudmessage.b_2;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.dallaren.android.log.LogDelegator;
import com.ss.android.ex.event.api.TrackerManagerDelegator;

import java.util.Map;

import org.json.JSONObject;

public class MonitorInitializer {

    /**
     * Set only after both configs have been sent, so an early return leaves it false.
     */
    private static volatile boolean initialized;
    private static String memoryTopEventName = "dev_memory_get_top";

    public static void initMonitor(Context context) {
        if (initialized) {
            return;
        }
        h.b("ThirdSdkManager", "MonitorHelper init");
        JSONObject commonParams = null;
        try {
            commonParams = CommonParams.getCommonParamsJson();
        } catch (Exception e) {
            MLogger.logErrorWithThrowable("Exception", "Exception", e);
        }
        // A null result, whether from an exception or from the call itself, stops init here; the
        // debug log below prints only when h.b() is true.
        if (commonParams == null) {
            h.e("headerInfo", "error header = null");
            return;
        } else {
            if (commonParams != null && commonParams.length() > 0 && h.b()) {
                h.b("headerInfo", "mHeader = " + commonParams.toString());
            }
        }

        // This first call to a_2 precedes the second one at the end, which receives apmConfig only
        // after every setting below is applied.
        com.bytedance.apm.config.b.a configBuilder = com.bytedance.apm.config.b.r();
        configBuilder.a(true);
        a_2.a().a(context, configBuilder.a());

        com.bytedance.apm.config.d.a apmConfig = com.bytedance.apm.config.d.a();
        apmConfig.a(commonParams);
        apmConfig.d(true);
        apmConfig.c(true);
        apmConfig.b(AppConfigDelegate.INSTANCE.isDebug());
        apmConfig.a(new b_2());

        apmConfig.a(new com.bytedance.apm.core.b() {
            @Override
            public Map<String, String> a() {
                // Read fresh on every call, unlike the JSON snapshot taken at init; a failure is
                // logged and null returned.
                try {
                    Map<String, String> commonParams = CommonParams.getCommonParams();
                    if (h.b()) {
                        h.b("headerInfo", "commonParams = " + commonParams);
                    }
                    return commonParams;
                } catch (Exception e) {
                    MLogger.logErrorWithThrowable("Exception", "Exception", e);
                }

                return null;
            }

            @Override
            public String b() {
                return AnalyticsHelper.instance.getChannel();
            }

            @Override
            public long c() {
                return UserInfoDelegate.INSTANCE.getUid();
            }
        });

        apmConfig.a(new com.bytedance.apm.f.b() {
            @Override
            public void a() {
                h.e("ThirdSdkManager", "MonitorHelper onStartComplete");
            }

            @Override
            public void b() {
                h.e("ThirdSdkManager", "MonitorHelper onReady");
            }
        });
        MemoryWidget memoryWidget = new MemoryWidget(MemoryWidgetConfig.newBuilder().build(), null);
        apmConfig.a(memoryWidget);
        apmConfig.a(new com.bytedance.apm.f.c() {
            @SuppressLint("RestrictedApi")
            @Override
            public void a(String path) {
                // Records the top activity's class name, or "" if there is none, and reports it
                // under dev_memory_get_top. It then calls o.b().a() when o.b() is non-null and
                // clears the LottieCompositionCache.
                String activity = "";
                if (ActivityStack.getTopActivity() != null) {
                    activity = ActivityStack.getTopActivity().getClass().getName();
                }
                reportMemoryTop(activity);
                LogDelegator.INSTANCE.d("ThirdSdkManager", "at " + activity + " memory reach top");
                if (o.b() != null) {
                    o.b().a();
                }
                com.airbnb.lottie.model.LottieCompositionCache.getInstance().clear();
            }
        });
        a_2.a().a(apmConfig.a());

        initialized = true;
        h.b("ThirdSdkManager", "MonitorHelper init end");
    }

    /**
     * Passes event and costJson straight on; any Throwable is swallowed, so callers never see a
     * failure.
     */
    public static void reportEvent(final String event, JSONObject costJson) {
        try {
            com.bytedance.framwork.core.monitor.b.a(event, costJson);
        } catch (Throwable e) {

        }
    }

    /**
     * Sends {"activity": name} with value 0 and null for the other arguments; failures only
     * produce a debug log.
     */
    private static void reportMemoryTop(String activity) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activity", activity);
            TrackerManagerDelegator.INSTANCE.trackEvent(memoryTopEventName, 0, null, jsonObject, null);
        } catch (Throwable e) {
            LogDelegator.INSTANCE.d("ThirdSdkManager", "log memory get top error");
        }
    }
}
