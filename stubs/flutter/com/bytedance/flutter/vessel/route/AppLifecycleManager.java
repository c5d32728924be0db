// Stand-in for the Flutter vessel container SDK (not served): tells the Flutter side when the app goes to the foreground or background.
package com.bytedance.flutter.vessel.route;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import io.flutter.plugin.common.PluginRegistry;

public final class AppLifecycleManager {
    private static final Set<PluginRegistry> registries = new HashSet<>();
    private static boolean callbacksRegistered;
    private static int started;
    private static WeakReference<Activity> top = new WeakReference<>(null);

    public static Activity getTopActivity() {
        return top.get();
    }

    public static synchronized void addAppLifecycleListener(Activity activity, PluginRegistry registry) {
        if (activity == null || registry == null) {
            return;
        }
        top = new WeakReference<>(activity);
        registries.add(registry);
        if (!callbacksRegistered) {
            callbacksRegistered = true;
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) {
                    if (started++ == 0) {
                        send("foreground");
                    }
                }
                @Override public void onActivityResumed(Activity a) { top = new WeakReference<>(a); }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) {
                    if (--started == 0) {
                        send("background");
                    }
                }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) { }
            });
        }
    }

    public static synchronized void removeAppLifecycleListener(PluginRegistry registry) {
        registries.remove(registry);
    }

    private static synchronized void send(String state) {
        for (PluginRegistry registry : registries) {
            RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(registry);
            if (plugin != null) {
                plugin.invoke("appLifecycle", state);
            }
        }
    }
}
