/*
 * Caches Flutter engines by view token so that pages sharing a token reuse one engine, and
 * destroys an engine once every page registered under its token is gone. obtainFlutterEngine
 * creates or reuses the engine, records the page's bizName in the token's page set and cancels any
 * pending destroy; onPageDestroyed removes the name and, when the set empties, destroys the engine
 * at once or after the retain time from the destroy config. Delayed destroy messages are tagged
 * with a per-token identity object from obtainToken, which is how a later obtain cancels them.
 * Listeners are told of each creation and destruction.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.flutter.vessel.route.AppLifecycleManager;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.RouteDestroyConfig;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.PluginRegistry;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 同一块区域预加载的页面时需要的Engine做缓存
 */
public class FlutterEngineManager {

    /**
     * Main-looper handler that runs the delayed engine destruction.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, FlutterEngine> mFlutterEngines = new HashMap<>();
    private final Map<FlutterEngine, PluginRegistry> mPluginRegistrys = new HashMap<>();
    /**
     * Maps each token to the bizNames of pages currently using that token's engine.
     */
    private final Map<String, Set<String>> mTokenToPageMap = new HashMap<>();
    /**
     * One identity object per token, used as the obj of delayed destroy messages so they can be
     * cancelled by token.
     */
    private final Map<String, Object> mTokens = new HashMap<>();

    private final List<RouteAppPlugin.IFlutterEngineListener> mIFlutterEngineListeners = new LinkedList<>();

    private FlutterEngineManager() {
    }

    private static class Instance {
        private static FlutterEngineManager sInstance = new FlutterEngineManager();
    }

    public static FlutterEngineManager getInstance() {
        return Instance.sInstance;
    }

    /**
     * Engines created with an empty token are not cached, so obtain and onPageDestroyed never see
     * them; their plugin registry is still recorded.
     */
    public FlutterEngine createFlutterEngine(Context context, String token, String initData, PluginRegisterCallback registerCallback) {
        FlutterJNI flutterJNI = new FlutterJNI();
        FlutterEngine flutterEngine = new FlutterEngine(context.getApplicationContext(), FlutterLoader.getInstance(), flutterJNI);
        if (!TextUtils.isEmpty(token)) {
            mFlutterEngines.put(token, flutterEngine);
        }
        ShimPluginRegistry pluginRegistry = new ShimPluginRegistry(flutterEngine);
        mPluginRegistrys.put(flutterEngine, pluginRegistry);
        if (registerCallback != null) {
            registerCallback.onPluginRegister(pluginRegistry);
        }

        // Added after the caller's plugins register and before the Dart entrypoint runs.
        flutterEngine.getPlugins().add(new TrickLifecyclePlugin());

        if (!TextUtils.isEmpty(initData)) {
            try {
                // updateNative 通过反射调用，调用失败时忽略
                Method method = FlutterJNI.class.getMethod("updateNative", String.class);
                // The init data is handed to the native side before the entrypoint starts; any
                // failure, including a missing method, is swallowed.
                method.invoke(flutterJNI, initData);
            } catch (Throwable e) {
            }
        }

        // Runs the default Dart entrypoint; listeners are notified only after this.
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        for (RouteAppPlugin.IFlutterEngineListener listener : mIFlutterEngineListeners) {
            listener.onFlutterEngineCreated(token, flutterEngine, pluginRegistry);
        }
        return flutterEngine;
    }

    public FlutterEngine obtainFlutterEngine(Context context, String token, String bizName, String initData, PluginRegisterCallback registerCallback) {
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("viewToken不能为空");
        }

        FlutterEngine flutterEngine = mFlutterEngines.get(token);
        if (flutterEngine == null) {
            flutterEngine = createFlutterEngine(context, token, initData, registerCallback);
        }

        Set<String> pageSet = mTokenToPageMap.get(token);
        if (pageSet == null) {
            pageSet = new HashSet<>();
            mTokenToPageMap.put(token, pageSet);
        }
        // A page with an empty bizName still creates the token's set but is not tracked in it.
        if (!TextUtils.isEmpty(bizName)) {
            pageSet.add(bizName);
        }

        // Cancels a destroy scheduled by onPageDestroyed, so a page opened within the retain time
        // reuses the engine.
        mHandler.removeCallbacksAndMessages(obtainToken(token));

        return flutterEngine;
    }

    public PluginRegistry getPluginRegistryOfEngine(FlutterEngine flutterEngine) {
        return mPluginRegistrys.get(flutterEngine);
    }

    void onPageDestroyed(final String token, String bizName) {
        FlutterEngine flutterEngine = mFlutterEngines.get(token);
        if (flutterEngine == null) {
            return;
        }
        Set<String> pageSet = mTokenToPageMap.get(token);
        if (pageSet != null) {
            pageSet.remove(bizName);
        }
        // Stops unless the set has just become empty; with no set recorded for the token, nothing
        // is scheduled.
        if (pageSet == null || !pageSet.isEmpty()) {
            return;
        }

        RouteDestroyConfig destroyConfig = null;
        RouteAppPlugin.IDestroyConfigProvider provider = RouteAppPlugin.getDestroyConfigProvider();
        if (provider != null) {
            destroyConfig = provider.getDestroyConfig(token);
        }
        if (destroyConfig == null) {
            destroyConfig = RouteDestroyConfig.DEFAULT_CONFIG;
        }
        // Zero destroys at once, a positive value delays by that many milliseconds, and a negative
        // value leaves the engine alive.
        long destroyDelay = destroyConfig.getRetainTimeMillis();

        Runnable destroyTask = new Runnable() {
            @Override
            public void run() {
                // Re-checks when the task runs, since a page may have joined the token during the
                // delay.
                Set<String> pageSet = mTokenToPageMap.get(token);
                if (pageSet != null && pageSet.isEmpty()) {
                    destroyEngine(token);
                }
            }
        };

        if (destroyDelay == 0) {
            destroyTask.run();
        } else if (destroyDelay > 0) {
            // Message.obtain wraps the runnable as the callback, and obj carries the token's
            // identity object for removeCallbacksAndMessages.
            Message msg = Message.obtain(mHandler, destroyTask);
            msg.obj = obtainToken(token);
            mHandler.sendMessageDelayed(msg, destroyDelay);
        }
    }

    private Object obtainToken(String token) {
        if (mTokens.containsKey(token)) {
            return mTokens.get(token);
        }
        Object obj = new Object();
        mTokens.put(token, obj);
        return obj;
    }

    public FlutterEngine getEngine(String token) {
        return mFlutterEngines.get(token);
    }

    public boolean hasEngine(String token) {
        return mFlutterEngines.containsKey(token);
    }

    /**
     * Destroys the given engine directly; listeners receive a null token.
     */
    void destroyEngine(FlutterEngine flutterEngine) {
        doDestroyEngine(flutterEngine, null);
    }

    private void destroyEngine(String token) {
        // Removing the cached entry first means a repeated call for the same token does nothing.
        FlutterEngine flutterEngine = mFlutterEngines.remove(token);
        if (flutterEngine != null) {
            doDestroyEngine(flutterEngine, token);
        }
    }

    private void doDestroyEngine(FlutterEngine flutterEngine, String token) {
        flutterEngine.destroy();

        // The registry entry is removed after destroy and passed, null for an engine never
        // registered here, to the lifecycle manager and the listeners.
        PluginRegistry pluginRegistry = mPluginRegistrys.remove(flutterEngine);
        AppLifecycleManager.removeAppLifecycleListener(pluginRegistry);

        for (RouteAppPlugin.IFlutterEngineListener listener : mIFlutterEngineListeners) {
            listener.onFlutterEngineDestroyed(token, flutterEngine, pluginRegistry);
        }
    }

    public void addFlutterEngineListener(RouteAppPlugin.IFlutterEngineListener listener) {
        mIFlutterEngineListeners.add(listener);
    }

    public void removeFlutterEngineListener(RouteAppPlugin.IFlutterEngineListener listener) {
        mIFlutterEngineListeners.remove(listener);
    }
}
