// Stand-in for the mira plugin framework (not served): the binder interface of the plugin package manager (in-process only).
package com.bytedance.mira.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.bytedance.mira.plugin.Plugin;

import java.util.List;

public interface IPluginPackageManager extends IInterface {
    List<Plugin> getPluginList();
    Plugin getPlugin(String pkg);
    int getPluginStatus(String pkg);
    int getInstalledPluginVersion(String pkg);
    boolean isPluginPackage(String pkg);
    boolean isStandalone(String pkg);
    boolean shareResources(String pkg);
    boolean checkPluginInstalled(String pkg);
    List<String> getExistedPluginPackageNames();
    List<String> getInstalledPackageNames();
    List<String> getStandalonePackageNames();
    String generateContextPackageName(String pkg);
    boolean preload(String pkg);
    int installPackage(String apk, boolean isInternal, int flag);
    int deletePackage(String pkg, int flag);
    boolean resolve(Plugin plugin);
    PackageInfo getPackageInfo(String pkg, int flag);
    ApplicationInfo getApplicationInfo(String pkg, int flag);
    ActivityInfo getActivityInfo(ComponentName component, int flag);
    ServiceInfo getServiceInfo(ComponentName component, int flag);
    ActivityInfo getReceiverInfo(ComponentName component, int flag);
    ProviderInfo getProviderInfo(ComponentName component, int flag);
    ResolveInfo resolveIntent(Intent intent, String resolvedType, int flag);
    ResolveInfo resolveService(Intent intent, String resolvedType, int flag);
    ProviderInfo resolveContentProvider(String auth, int flag);
    List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flag);
    List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flag);
    List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flag);
    List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flag);
    List<ReceiverInfo> getReceivers(String pkg, int flag);
    List<ProviderInfo> getProviders(String auth, String metaData, int flag);

    /**
     * This Stub has no asInterface and no onTransact, unlike a generated AIDL Stub, so calls
     * through a binder from another process are never dispatched to these methods.
     */
    abstract class Stub extends Binder implements IPluginPackageManager {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
