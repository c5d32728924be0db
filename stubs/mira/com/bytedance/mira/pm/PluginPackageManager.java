// Stand-in for the mira plugin framework (not served): the plugin package manager; no plugin is installed, so every lookup finds nothing.
package com.bytedance.mira.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.bytedance.mira.plugin.Plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PluginPackageManager {
    private static final PluginPackageManager INSTANCE = new PluginPackageManager();

    public static PluginPackageManager getInstance() {
        return INSTANCE;
    }

    public static boolean isPluginInstalled(String pkg) {
        return false;
    }

    public static int getPluginVersion(String pkg) {
        return -1;
    }

    public static int getPluginState(String pkg) {
        return 0;
    }

    public static List<String> getInstalledPlugins() {
        return new ArrayList<>();
    }

    public static void uninstallPlugin(String pkg) {
    }

    public boolean resolve(Plugin plugin) {
        return false;
    }

    public PackageInfo getPackageInfo(String pkg, int flag) {
        return null;
    }

    public ApplicationInfo getApplicationInfo(String pkg, int flag) {
        return null;
    }

    public ActivityInfo getActivityInfo(ComponentName component, int flag) {
        return null;
    }

    public ServiceInfo getServiceInfo(ComponentName component, int flag) {
        return null;
    }

    public ActivityInfo getReceiverInfo(ComponentName component, int flag) {
        return null;
    }

    public ProviderInfo getProviderInfo(ComponentName component, int flag) {
        return null;
    }

    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flag) {
        return null;
    }

    public ResolveInfo resolveService(Intent intent, String resolvedType, int flag) {
        return null;
    }

    public ProviderInfo resolveContentProvider(String auth, int flag) {
        return null;
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flag) {
        return Collections.emptyList();
    }

    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flag) {
        return Collections.emptyList();
    }

    public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flag) {
        return Collections.emptyList();
    }

    public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flag) {
        return Collections.emptyList();
    }

    public List<ReceiverInfo> getReceivers(String pkg, int flag) {
        return Collections.emptyList();
    }

    public List<ProviderInfo> getProviders(String auth, String metaData, int flag) {
        return Collections.emptyList();
    }
}
