// Stand-in for the crash-reporting SDK (npth): no native, ANR or upload side; an uncaught Java exception goes
// through the filters and listeners the app registered (logged), then on to the handler that was there before.
package com.bytedance.crash;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class m {
    private static final List<g_2> crashListeners = new CopyOnWriteArrayList<>();
    private static final List<CrashType> crashListenerTypes = new CopyOnWriteArrayList<>();
    private static final List<k> crashCallbacks = new CopyOnWriteArrayList<>();
    private static final List<h_2> filters = new CopyOnWriteArrayList<>();
    private static f_2 commonParams;
    private static boolean installed;

    private m() {
    }

    /** init: the app's common parameters; Java, native and ANR capture switches. */
    public static void a(Context context, f_2 params, boolean java, boolean nativeCrash, boolean anr) {
        // This stub ignores the context and the Java, native and ANR switches: it keeps only the
        // common parameters and always installs the Java uncaught-exception hook, so native
        // crashes and ANRs are never reported, unlike the SDK, whose init takes these switches to
        // choose which kinds of crash it captures.
        commonParams = params;
        install();
    }

    public static synchronized void a(g_2 listener, CrashType type) {
        crashListeners.add(listener);
        crashListenerTypes.add(type);
        install();
    }

    public static void a(k callback) {
        crashCallbacks.add(callback);
        install();
    }

    public static void a(h_2 filter) {
        filters.add(filter);
        install();
    }

    private static final List<a_2> customFieldProviders = new CopyOnWriteArrayList<>();
    private static final java.util.Map<Integer, String> sdkVersions = new java.util.concurrent.ConcurrentHashMap<>();

    /** A library's id and version, added to each report. */
    public static void a(int sdkId, String version) {
        sdkVersions.put(sdkId, version);
    }

    /** Custom fields for reports of the given type. */
    public static void a(a_2 provider, CrashType type) {
        // The type is ignored here: each provider is asked only for JAVA fields and its map is
        // only logged, whereas the SDK adds a provider's custom fields to reports of the given
        // type.
        customFieldProviders.add(provider);
        install();
    }

    private static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                report(thread, throwable);
            } finally {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    static void report(Thread thread, Throwable throwable) {
        for (h_2 filter : filters) {
            if (!filter.a(throwable, thread)) {
                return;
            }
        }
        String stack = Log.getStackTraceString(throwable);
        Log.e("Crash", "java crash in " + (thread != null ? thread.getName() : "?")
                + (commonParams != null ? " channel=" + commonParams.d() : "") + "\n" + stack);
        for (a_2 provider : customFieldProviders) {
            Log.e("Crash", "custom fields " + provider.a(CrashType.JAVA) + " sdk versions " + sdkVersions);
        }
        List<g_2> listeners = new ArrayList<>(crashListeners);
        for (int i = 0; i < listeners.size(); i++) {
            CrashType wanted = crashListenerTypes.get(i);
            if (wanted == CrashType.ALL || wanted == CrashType.JAVA) {
                listeners.get(i).a(CrashType.JAVA, stack, thread);
            }
        }
        long now = System.currentTimeMillis();
        for (k callback : crashCallbacks) {
            callback.a(CrashType.JAVA, throwable, thread, now);
        }
    }
}
