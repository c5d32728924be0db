// Stand-in for the TTWebView (Lynx) web engine SDK (not served): the engine environment; the system WebView provider is the only one.
package com.bytedance.lynx.webview.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public final class WebViewEnvironment {
    private static final WebViewEnvironment INSTANCE = new WebViewEnvironment();
    private static Handler handler;
    private Context context;

    public static WebViewEnvironment getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("TTWebView");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        handler().postDelayed(r, delayMs);
    }

    public Object getFactoryProviderByHook() {
        return null;
    }

    public Object getFactoryProviderByReflect() {
        return null;
    }
}
