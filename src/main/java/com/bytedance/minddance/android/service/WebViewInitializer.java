/*
 * Starts the TTWebView SDK and connects its logging, crash data and monitoring to the app's
 * reporting. A double-checked singleton hands out the one instance. initialize runs its setup at
 * most once per instance, and only on SDK levels 21 to 29 with the debug flag on. It wires the
 * logger and monitor, starts the SDK, times that start, then queues initCategoryAndSettings on an
 * executor. There it registers crash fields, reports startup status and app info, and forwards SDK
 * events. Reports go through reportStatus, reportMonitorEvent and reportEventWithMonitor, all
 * built on mergeJson, and failures end in handleError.
 */
package com.bytedance.minddance.android.service;

import android.content.Context;
import android.os.Build;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.m;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.internal.AppInfo;
import com.bytedance.lynx.webview.internal.d;
import com.bytedance.lynx.webview.internal.e;
import com.bytedance.lynx.webview.internal.f;
import com.bytedance.lynx.webview.internal.l;
import com.bytedance.lynx.webview.sdkadapt.Version;
import com.bytedance.minddance.android.common.network.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.dallaren.android.log.LogDelegator;
import com.ss.android.common.util.k;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 对TTWebView进行初始化的工具类
 */
public class WebViewInitializer {

    /**
     * 单例模式， 只会存在一个实例
     */
    private static volatile WebViewInitializer instance;

    /**
     * 标记是否是初始化态
     */
    private boolean initialized = false;


    /**
     * Returns the single shared instance, creating it on first use. The proxy call passes null as
     * the target and true as the static flag, because this method is static.
     */
    public static WebViewInitializer getInstance() {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9777);
        if (patchProxyResult.isSupported) {
            return (WebViewInitializer) patchProxyResult.result;
        }

        // The first check skips the lock once the instance exists. The second check, made inside
        // the lock, stops two threads that both saw null from each creating an instance. The field
        // is volatile, so other threads see a fully built object.
        if (instance == null) {
            synchronized (WebViewInitializer.class) {
                if (instance == null) {
                    instance = new WebViewInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private WebViewInitializer() {
    }


    /**
     * 初始化TTWebview， 该方法只会执行一次
     *
     * @param context 上下文
     */
    public synchronized void initialize(Context context) {

        // If the proxy supports the call, the method returns before touching initialized, so a
        // later unproxied call can still run the setup.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9778).isSupported) {
            return;
        }

        try {
            // The method is synchronized, so this check and the write below cannot interleave
            // between threads.
            if (initialized) {
                return;
            }
            // The flag is set before the version and debug checks. A call that bails out on those
            // checks still counts as done, and later calls return at once without retrying.
            initialized = true;
            // Continues only for API levels 21 (LOLLIPOP) through 29 (Q), inclusive. For example,
            // level 30 logs the level and returns.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                LogDelegator.INSTANCE.d("TTWebView", "sdk version:" + Build.VERSION.SDK_INT + ",so return");
                return;
            }

            // With the TTWebView debug switch off, setup stops here, and the initialized flag
            // stays set.
            if (!DebugUtils.isTtWebViewDebug()) {
                LogDelegator.INSTANCE.d("TTWebView", " isTTWebView close");
                return;
            }

            LogDelegator.INSTANCE.d("TTWebView", "initTTWebView start");
            // t1 marks the start of timing. The span covers the process-name lookup, the logger
            // and monitor setup, setHostAbi and the initTTWebView call, but not callbacks that
            // arrive later.
            long t1 = System.currentTimeMillis();
            // The process name from k.c goes both to the SDK and to initMonitor, where it drives
            // the sandbox check.
            String processName = k.c(context);
            TTWebSdk.setRunningProcessName(processName);

            // 配置日志和监控
            initWebViewLogger(context);
            // The logger and monitor are registered before initTTWebView is called.
            initMonitor(context, processName);

            TTWebSdk.setHostAbi("32");

            // The SDK calls back into this listener. a, b and c only log (c also dumps the SDK
            // info map), and d does nothing.
            TTWebSdk.initTTWebView(context, new TTWebSdk.c() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9796).isSupported) {
                        return;
                    }

                    LogDelegator.INSTANCE.d("TTWebView", "initTTWebView onPreloaded");

                }

                @Override
                public void b() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9797).isSupported) {
                        return;
                    }

                    LogDelegator.INSTANCE.d("TTWebView", "initTTWebView onDownloadFinished");
                }

                @Override
                public void c() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9798).isSupported) {
                        return;
                    }
                    // Each entry of the info map is logged as key and value cast to String. A
                    // value of another type throws ClassCastException, which the catch logs, and
                    // then the finished message is still written.
                    try {
                        for (Map.Entry entry : com.bytedance.lynx.webview.a_2.c().entrySet()) {
                            LogDelegator.INSTANCE.d("TTWebView", "key= " + (String) entry.getKey() + " , value= " + (String) entry.getValue());
                        }
                    } catch (Throwable t) {
                        LogDelegator.INSTANCE.e("TTWebView", t, "onFinished get info error.");
                    }
                    LogDelegator.INSTANCE.d("TTWebView", "initTTWebView onFinished");
                }

                @Override
                public void d() {
                }
            });
            final long t2 = System.currentTimeMillis();
            // elapsed is in milliseconds. It is declared final so the Runnable below can capture
            // it.
            final long elapsed = t2 - t1;
            // The follow-up work is queued on the executor. It needs its own try/catch, because
            // anything it throws does not come back to the outer catch of initialize.
            com.bytedance.common.utility.b.a.a().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9799).isSupported) {
                        return;
                    }
                    try {
                        initCategoryAndSettings(context, elapsed);
                    } catch (Throwable throwable) {
                        handleError(throwable);
                    }
                }
            });
            LogDelegator.INSTANCE.d("TTWebView", "initTTWebView use: " + elapsed);
        } catch (Throwable t) {
            // Any Throwable from the synchronous setup is logged and reported. initialized stays
            // true, so the setup is not tried again.
            handleError(t);
        }
    }


    private void handleError(Throwable t) {

        // If the proxy supports the call, the error is neither printed, logged nor reported.
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 9779).isSupported) {
            return;
        }

        // Prints the stack trace first. The message is logged only when it is not null, and the
        // Throwable is always passed to stack.b.a.
        t.printStackTrace();
        String message = t.getMessage();
        if (message != null) {
            LogDelegator.INSTANCE.e("TTWebView", message);
        }
        com.bytedance.article.common.monitor.stack.b.a(t);
    }


    /**
     * 初始化业务方自己的crash上报信息和业务参数信息
     */
    private void initCategoryAndSettings(final Context context, final long elapsed) {

        // Runs on the executor thread with the elapsed time captured in initialize.
        if (PatchProxy.proxy(new Object[]{context, new Long(elapsed)}, this, changeQuickRedirect, false, 9780).isSupported) {
            return;
        }

        try {
            LogDelegator.INSTANCE.i("TTWebView", "[initCategoryAndSettings] initTTWebView time:" + elapsed);
            // Crash fields are registered before the status report below.
            initCrashReporting(context);

            // Only when k.b(context) returns true is the startup status reported and the app info
            // getter installed. Example: with elapsed 120 and status 3, reportStatus receives
            // result {"startUp":120} as custom and json {"UseStatus":3} as similar. It merges them
            // into {"startUp":120,"UseStatus":3} and adds "status":3 and sdk_update_version_code.
            if (k.b(context)) {
                int status = com.bytedance.lynx.webview.a_2.a();
                JSONObject json = new JSONObject();
                json.put("UseStatus", status);
                JSONObject result = new JSONObject();
                result.put("startUp", elapsed);
                // Uses the same event name as the monitor callbacks in initMonitor.
                WebViewInitializer.this.reportStatus("ttwebveiw_sdk_detail", status, result, json);
                // This monitor call gets only the UseStatus object and null as its last argument;
                // the startUp timing is not part of it.
                com.bytedance.framwork.core.monitor.b.a("websdk_exception", status, json, null);
                initSettings();
            }

            // The event listener is registered whether or not k.b(context) is true.
            com.bytedance.lynx.webview.a_2.a(context, new d() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a(String event, Map<String, Object> info, Map<String, Object> similar) {

                    if (PatchProxy.proxy(new Object[]{event, info, similar}, this, changeQuickRedirect, false, 9800).isSupported) {
                        return;
                    }

                    // The four known event names are forwarded under their own names. Any other
                    // name, for example "x", is reported as ttwebview_performance. Any Exception
                    // in this block is swallowed without logging.
                    try {
                        JSONObject bytedObject = new JSONObject(info);
                        JSONObject bytedMessage = new JSONObject(similar);
                        if ("ttwebview_net".equals(event)) {
                            WebViewInitializer.this.reportEventWithMonitor("ttwebview_net", bytedObject, bytedMessage);
                        } else if ("ttwebview_net_important".equals(event)) {
                            WebViewInitializer.this.reportEventWithMonitor("ttwebview_net_important", bytedObject, bytedMessage);
                        } else if ("ttwebview_pv".equals(event)) {
                            WebViewInitializer.this.reportEventWithMonitor("ttwebview_pv", bytedObject, bytedMessage);
                        } else if ("ttwebview_memory".equals(event)) {
                            WebViewInitializer.this.reportEventWithMonitor("ttwebview_memory", bytedObject, bytedMessage);
                        } else {
                            WebViewInitializer.this.reportEventWithMonitor("ttwebview_performance", bytedObject, bytedMessage);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Throwable t) {
            handleError(t);
        }
    }


    /**
     * TTWebview 设置业务信息
     */
    private void initSettings() {

        // If the proxy supports the call, no app info getter is installed.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9781).isSupported) {
            return;
        }

        try {
            LogDelegator.INSTANCE.i("TTWebView", "initSettings");
            // a() delegates to b(), so both build a fresh AppInfo on every call and pick up the
            // current AppConfigDelegate values.
            TTWebSdk.setAppInfoGetter(new com.bytedance.lynx.webview.internal.a() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public AppInfo a() {

                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9801);
                    if (patchProxyResult.isSupported) {
                        return (AppInfo) patchProxyResult.result;
                    }

                    return b();
                }

                @Override
                public AppInfo b() {

                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9802);
                    if (patchProxyResult.isSupported) {
                        return (AppInfo) patchProxyResult.result;
                    }

                    AppInfo appInfo = new AppInfo();
                    // The app id is the int from getAid written as a decimal string, and the
                    // update version code is converted the same way.
                    appInfo.setAppId(String.valueOf(getAid()));
                    appInfo.setChannel(AppConfigDelegate.INSTANCE.getChannel());
                    appInfo.setUpdateVersionCode(String.valueOf(AppConfigDelegate.INSTANCE.getUpdateVersionCode()));
                    appInfo.setDeviceId(AppConfigDelegate.INSTANCE.getServerDeviceId());
                    return appInfo;
                }
            });
        } catch (Throwable t) {
            handleError(t);
        }
    }


    /**
     * Reads the aid from AppConfigDelegate, unless the proxy supplies a value.
     */
    private int getAid() {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9782);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }

        return AppConfigDelegate.INSTANCE.getAid();
    }

    /**
     * 日志
     */
    private void initWebViewLogger(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9783).isSupported) {
            return;
        }

        // Maps the SDK logger's three methods onto log levels: a to error, b to info and c to
        // debug. All use the TTWebView tag and the text "tag-msg". For example, tag "net" with msg
        // "ok" is logged as "net-ok".
        com.bytedance.lynx.webview.a_2.a(context, new l() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(String tag, String msg) {

                if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9803).isSupported) {
                    return;
                }

                LogDelegator.INSTANCE.e("TTWebView", tag + "-" + msg);
            }

            @Override
            public void b(String tag, String msg) {

                if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9804).isSupported) {
                    return;
                }

                LogDelegator.INSTANCE.i("TTWebView", tag + "-" + msg);
            }

            @Override
            public void c(String tag, String msg) {

                if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9805).isSupported) {
                    return;
                }

                LogDelegator.INSTANCE.d("TTWebView", tag + "-" + msg);
            }
        });
    }

    /**
     * 崩溃上报信息
     */
    private void initCrashReporting(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9784).isSupported) {
            return;
        }

        m.a(2444, Version.d);
        // Registered for CrashType.ALL, the callback builds a new map for each crash. WebViewType
        // is put first, then the SDK info map, then UseStatus as a string. So an info key named
        // WebViewType would replace the fixed value, while UseStatus always ends up as the value
        // from a_2.a().
        m.a(new com.bytedance.crash.a_2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Map<? extends String, ? extends String> a(CrashType crashType) {

                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{crashType}, this, changeQuickRedirect, false, 9806);
                if (patchProxyResult.isSupported) {
                    return (Map) patchProxyResult.result;
                }

                Map custom = new HashMap<>();
                custom.put("WebViewType", "ttwebview");
                custom.putAll(com.bytedance.lynx.webview.a_2.c());
                custom.put("UseStatus", com.bytedance.lynx.webview.a_2.a() + "");
                com.bytedance.lynx.webview.a_2.b();
                return custom;
            }
        }, CrashType.ALL);
        // WebView框架内抛出的异常，通过这里上报
        com.bytedance.lynx.webview.a_2.a(context, new e() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(String message) {

                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9807).isSupported) {
                    return;
                }

                // Errors raised inside the WebView framework are logged only, with no report to
                // the monitor.
                LogDelegator.INSTANCE.e("TTWebView", message);
            }
        });
    }

    private void initMonitor(Context context, String processName) {
        // If the proxy supports the call, no monitor listener is registered.
        if (PatchProxy.proxy(new Object[]{context, processName}, this, changeQuickRedirect, false, 9785).isSupported) {
            return;
        }

        if (processName == null) {
            k.c(context);
        }

        // isSandbox is true only for a non-null process name that contains "sandboxed_process".
        boolean isSandbox = processName != null && processName.contains("sandboxed_process");

        // A listener is registered only when k.b(context) is true or the process is a sandbox;
        // otherwise the method returns.
        if (!k.b(context) && !isSandbox) {
            return;
        }

        // Both callbacks send the same status report. a then sends to the monitor under
        // websdk_exception, and b sends under websdk_important.
        com.bytedance.lynx.webview.a_2.a(context, new f() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(int status, JSONObject custom, JSONObject similar) {

                if (PatchProxy.proxy(new Object[]{new Integer(status), custom, similar}, this, changeQuickRedirect, false, 9808).isSupported) {
                    return;
                }

                WebViewInitializer.this.reportStatus("ttwebveiw_sdk_detail", status, custom, similar);
                WebViewInitializer.this.reportMonitorEvent("websdk_exception", status, custom, similar);
            }

            @Override
            public void b(int status, JSONObject custom, JSONObject similar) {

                if (PatchProxy.proxy(new Object[]{new Integer(status), custom, similar}, this, changeQuickRedirect, false, 9809).isSupported) {
                    return;
                }

                WebViewInitializer.this.reportStatus("ttwebveiw_sdk_detail", status, custom, similar);
                WebViewInitializer.this.reportMonitorEvent("websdk_important", status, custom, similar);
            }
        });
    }

    private void reportStatus(String event, int status, JSONObject custom, JSONObject similar) {
        // If the proxy supports the call, no event is sent.
        if (PatchProxy.proxy(new Object[]{event, new Integer(status), custom, similar}, this, changeQuickRedirect, false, 9786).isSupported) {
            return;
        }

        try {
            // status and sdk_update_version_code are written after the merge, so they replace any
            // keys of the same name in the inputs. For example, custom {"status":1} with status 5
            // goes out with "status":5.
            JSONObject bytedMessage = mergeJson(custom, similar);
            bytedMessage.put("status", status);
            bytedMessage.put("sdk_update_version_code", String.valueOf(AppConfigDelegate.INSTANCE.getUpdateVersionCode()));
            com.ss.android.common.b.a.a(event, bytedMessage);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    /**
     * 通过 monitor 上报数据
     */
    private void reportMonitorEvent(String event, int status, JSONObject custom, JSONObject similar) {
        if (PatchProxy.proxy(new Object[]{event, new Integer(status), custom, similar}, this, changeQuickRedirect, false, 9787).isSupported) {
            return;
        }

        // Null objects are replaced with empty ones before the monitor call. reportStatus does not
        // need this, because mergeJson already skips null inputs.
        if (custom == null) {
            custom = new JSONObject();
        }
        if (similar == null) {
            similar = new JSONObject();
        }
        try {
            com.bytedance.framwork.core.monitor.b.a(event, status, custom, similar);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    /**
     * 自定义上报统计方法
     */
    private void reportEventWithMonitor(String event, JSONObject custom, JSONObject similar) {
        if (PatchProxy.proxy(new Object[]{event, custom, similar}, this, changeQuickRedirect, false, 9788).isSupported) {
            return;
        }

        try {
            // The merged object, with the version code added, goes to b.a.a. The monitor then
            // receives the original, unmerged custom and similar without the version key. If the
            // first send throws, the monitor call is skipped.
            JSONObject bytedMessage = mergeJson(custom, similar);
            bytedMessage.put("sdk_update_version_code", String.valueOf(AppConfigDelegate.INSTANCE.getUpdateVersionCode()));
            com.ss.android.common.b.a.a(event, bytedMessage);
            // 直接使用 Monitor 上报
            com.bytedance.framwork.core.monitor.b.a(event, custom, similar);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    /**
     * 合并参数
     */
    private JSONObject mergeJson(JSONObject json1, JSONObject json2) {

        // If the proxy supports the call, its object is returned instead of a merge.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json1, json2}, this, changeQuickRedirect, false, 9789);
        if (patchProxyResult.isSupported) {
            return (JSONObject) patchProxyResult.result;
        }

        // Keys are copied from json1 first, then from json2, so json2 wins on duplicates. For
        // example, {"a":1,"b":2} and {"b":3} give {"a":1,"b":3}. A null input is skipped, and two
        // nulls give an empty object. If copying throws, the error is reported and the partly
        // filled object is returned.
        JSONObject merged = new JSONObject();
        try {
            if (json1 != null) {
                Iterator<String> keys = json1.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    merged.put(key, json1.get(key));
                }
            }
            if (json2 != null) {
                Iterator<String> keys = json2.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    merged.put(key, json2.get(key));
                }
            }
        } catch (Throwable t) {
            handleError(t);
        }
        return merged;
    }

    /**
     * Every PatchProxy.proxy call in this class's own methods receives this field. Each anonymous
     * class declares its own field of the same name, and inside that class it hides this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
