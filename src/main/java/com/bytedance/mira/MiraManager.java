/*
 * Static entry point for the plugin framework: it holds the process-wide Context and forwards each
 * plugin query or uninstall by package name to PluginPackageManager. setContext must run before
 * anything reads getContext; KeepAlive and PluginActivityManager both use that Context to start
 * services and build the host call URI.
 */
package com.bytedance.mira;

import android.content.Context;

import com.bytedance.mira.pm.PluginPackageManager;

import java.util.List;

public class MiraManager {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context pContext) {
        sContext = pContext;
    }

    public static boolean isPluginInstalled(String pkgName) {
        return PluginPackageManager.isPluginInstalled(pkgName);
    }

    public static int getPluginVersion(String pkgName) {
        return PluginPackageManager.getPluginVersion(pkgName);
    }

    public static int getPluginState(String pkgName) {
        return PluginPackageManager.getPluginState(pkgName);
    }

    public static List<String> getInstalledPlugins() {
        return PluginPackageManager.getInstalledPlugins();
    }

    public static void uninstallPlugin(String pkgName) {
        PluginPackageManager.uninstallPlugin(pkgName);
    }
}
