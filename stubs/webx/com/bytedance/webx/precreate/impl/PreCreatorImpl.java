// Stand-in for the WebX web container SDK (not served): keeps one WebView made ahead per key (on a MutableContextWrapper) and hands it out once.
package com.bytedance.webx.precreate.impl;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import com.bytedance.webx.precreate.api.PreCreator;
import com.bytedance.webx.precreate.callback.PreCreateCallback;

import java.util.HashMap;
import java.util.Map;

public class PreCreatorImpl implements PreCreator {
    private final Context appContext;
    private final Map<String, PreCreateCallback> callbacks = new HashMap<>();
    private final Map<String, WebView> ready = new HashMap<>();

    public PreCreatorImpl(Context context) {
        this.appContext = context == null ? null : context.getApplicationContext();
    }

    @Override
    public PreCreator registerCallback(String key, PreCreateCallback callback) {
        callbacks.put(key, callback);
        if (appContext != null && callback != null) {
            ready.put(key, callback.onCreateWebView(new MutableContextWrapper(appContext)));
        }
        return this;
    }

    @Override
    public WebView createWebView(Context context, String key) {
        WebView view = ready.remove(key);
        if (view != null) {
            if (view.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) view.getContext()).setBaseContext(context);
            }
            PreCreateCallback callback = callbacks.get(key);
            if (callback != null && appContext != null) {
                ready.put(key, callback.onCreateWebView(new MutableContextWrapper(appContext)));
            }
            return view;
        }
        PreCreateCallback callback = callbacks.get(key);
        return callback == null ? null : callback.onCreateWebView(context);
    }
}
