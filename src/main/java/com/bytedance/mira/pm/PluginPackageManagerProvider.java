/*
 * Exposes a plugin package manager through a content provider: onCreate fills in the shared
 * MiraManager context when none is set, and createBinder returns a binder serving plugin queries.
 * The binder answers plugin attribute queries from PluginAttributeManager, passes install, delete
 * and preload to PluginManager, and passes component and intent lookups to PluginPackageManager,
 * logging each call with its answer. A plugin counts as installed at life 4 or more.
 * getInstalledPluginVersion, checkPluginInstalled and getInstalledPackageNames first hand
 * installed plugins whose source file from PluginDirHelper.getSourceFilePath is missing to
 * deletePackage.
 */
package com.bytedance.mira.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.bytedance.mira.MiraManager;
import com.bytedance.mira.core.BinderProvider;
import com.bytedance.mira.helper.PluginDirHelper;
import com.bytedance.mira.log.MiraLogger;
import com.bytedance.mira.plugin.Plugin;
import com.bytedance.mira.plugin.PluginAttributeManager;
import com.bytedance.mira.plugin.PluginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Content provider that hands out the plugin package manager binder.
 */
public class PluginPackageManagerProvider extends BinderProvider {

    /**
     * An existing context is kept; only a missing one is replaced by this provider's context.
     * Returning true reports successful creation.
     */
    @Override
    public boolean onCreate() {
        MiraLogger.info("mira/init", "PluginPackageManagerProvider onCreate");
        if (MiraManager.getContext() == null)
            MiraManager.setContext(getContext());
        return true;
    }

    /**
     * Each call builds a new binder; the binder has no fields and works only through singletons.
     */
    @Override
    protected IBinder createBinder() {
        return new PluginPackageManagerBinder();
    }

    /**
     * Each public method is a binder call and logs its argument and answer under the "mira/ppm"
     * tag.
     */
    private class PluginPackageManagerBinder extends IPluginPackageManager.Stub {

        @Override
        public List<Plugin> getPluginList() {
            List<Plugin> allPlugins = PluginAttributeManager.getInstance().getAllPlugins();
            MiraLogger.info("mira/ppm", "PluginPMBinder getPluginList, " + allPlugins);
            return allPlugins;
        }

        @Override
        public Plugin getPlugin(String pkg) {
            Plugin plugin = PluginAttributeManager.getInstance().getPlugin(pkg);
            MiraLogger.info("mira/ppm", "PluginPMBinder getPlugin, " + pkg + " = " + plugin);
            return plugin;
        }

        @Override
        public int getPluginStatus(String pkg) {
            Plugin plugin = PluginAttributeManager.getInstance().getPlugin(pkg);
            // An unknown package reports 0 rather than failing.
            int status = 0;
            if (plugin != null) {
                status = plugin.life;
            }
            MiraLogger.info("mira/ppm", "PluginPMBinder getPluginStatus, " + pkg + " = " + status);
            return status;
        }

        @Override
        public int getInstalledPluginVersion(String pkg) {
            // Runs the whole-list cleanup before the lookup, so a plugin whose source file
            // vanished is passed to deletePackage first.
            checkBrokenPlugins();
            Plugin plugin = PluginAttributeManager.getInstance().getPlugin(pkg);
            // -1 means unknown or not installed; a plugin at life 3 reports -1 even though it
            // carries a version.
            int version = -1;
            // a life of 4 or more means the plugin is installed
            if (plugin != null && plugin.life >= 4) {
                version = plugin.version;
            }
            MiraLogger.info("mira/ppm", "PluginPMBinder getInstalledPluginVersion, " + pkg + " = " + version);
            return version;
        }

        @Override
        public boolean isPluginPackage(String pkg) {
            boolean result = PluginAttributeManager.getInstance().getPlugin(pkg) != null;
            MiraLogger.info("mira/ppm", "PluginPMBinder isPluginPackage, " + pkg + " = " + result);
            return result;
        }

        @Override
        public boolean isStandalone(String pkg) {
            Plugin plugin = PluginAttributeManager.getInstance().getPlugin(pkg);
            // Unknown packages are not standalone.
            boolean result = plugin != null && plugin.standalone;
            MiraLogger.info("mira/ppm", "PluginPMBinder isStandalone, " + pkg + " = " + result);
            return result;
        }

        @Override
        public boolean shareResources(String pkg) {
            boolean result = false;
            // A standalone plugin always answers false here; otherwise the plugin's own shareRes
            // flag decides, and an unknown package gives false.
            if (!isStandalone(pkg)) {
                Plugin plugin = PluginAttributeManager.getInstance().getPlugin(pkg);
                if (plugin != null) {
                    result = plugin.shareRes;
                }
            }
            MiraLogger.info("mira/ppm", "PluginPMBinder shareResources, " + pkg + " = " + result);
            return result;
        }

        @Override
        public boolean checkPluginInstalled(String pkg) {
            // A package PluginAttributeManager reports as shared counts as installed with no
            // lookup or file check.
            boolean result = PluginAttributeManager.getInstance().isShared(pkg);
            if (!result) {
                Plugin plugin = PluginAttributeManager.getInstance().getPlugin(pkg);
                // Checks only this plugin's source file, unlike getInstalledPluginVersion, which
                // scans all plugins.
                removeIfBroken(plugin);
                result = plugin != null && plugin.life >= 4;
            }
            MiraLogger.info("mira/ppm", "PluginPMBinder checkPluginInstalled, " + pkg + " = " + result);
            return result;
        }

        @Override
        public List<String> getExistedPluginPackageNames() {
            // Lists every known plugin whatever its life, with no file check.
            List<String> pkgList = new ArrayList<>();
            List<Plugin> plugins = PluginAttributeManager.getInstance().getAllPlugins();
            for (Plugin plugin : plugins) {
                pkgList.add(plugin.packageName);
            }
            MiraLogger.info("mira/ppm", "PluginPMBinder getExistedPluginPackageNames, " + pkgList);
            return pkgList;
        }

        @Override
        public List<String> getInstalledPackageNames() {
            // Broken installed plugins are handed to deletePackage before the plugin list is
            // fetched again below.
            removeBrokenPackages();
            List<String> pkgList = new ArrayList<>();
            List<Plugin> plugins = PluginAttributeManager.getInstance().getAllPlugins();
            for (Plugin plugin : plugins) {
                if (plugin != null && plugin.life >= 4) {
                    pkgList.add(plugin.packageName);
                }
            }
            MiraLogger.info("mira/ppm", "PluginPMBinder getInstalledPackageNames, " + pkgList);
            return pkgList;
        }

        @Override
        public List<String> getStandalonePackageNames() {
            List<Plugin> plugins = PluginAttributeManager.getInstance().getAllPlugins();
            List<String> pkgList = new ArrayList<>();
            // A null or empty plugin list yields an empty result; standalone plugins are listed
            // whatever their life.
            if (plugins != null && plugins.size() > 0) {
                for (Plugin plugin : plugins) {
                    if (plugin.standalone) {
                        pkgList.add(plugin.packageName);
                    }
                }
            }
            MiraLogger.info("mira/ppm", "PluginPMBinder getStandalonePackageNames, " + pkgList);
            return pkgList;
        }

        @Override
        public String generateContextPackageName(String pkg) {
            String result;
            // Standalone plugins keep their own package name; all others take the host package
            // name from the shared context, which must already be set.
            if (isStandalone(pkg)) {
                result = pkg;
            } else {
                result = MiraManager.getContext().getPackageName();
            }
            MiraLogger.info("mira/ppm", "PluginPMBinder generateContextPackageName, " + pkg + " = " + result);
            return result;
        }

        @Override
        public boolean preload(String pkg) {
            MiraLogger.info("mira/ppm", "PluginPMBinder preload, " + pkg);
            PluginManager.getInstance().preload(pkg);
            // Always true, whatever PluginManager.preload does.
            return true;
        }

        @Override
        public int installPackage(String apk, boolean isInternal, int flag) {
            MiraLogger.info("mira/ppm", "PluginPMBinder installPackage, " + apk);
            // The path string is wrapped in a File as given; the method returns 0 in every case.
            PluginManager.getInstance().installPackage(new File(apk));
            return 0;
        }

        @Override
        public int deletePackage(String pkg, int flag) {
            MiraLogger.info("mira/ppm", "PluginPMBinder deletePackage, " + pkg);
            // Returns 0 in every case; the cleanup routines below call this with flag 0.
            PluginManager.getInstance().deletePackage(pkg);
            return 0;
        }

        /**
         * Finds installed plugins whose source file for the recorded version is missing. Names are
         * gathered first and deleted in a second loop, so deletePackage never runs while the
         * plugin list is being iterated.
         */
        private void checkBrokenPlugins() {
            List<Plugin> plugins = PluginAttributeManager.getInstance().getAllPlugins();
            List<String> brokenPlugins = new ArrayList<>();
            for (Plugin plugin : plugins) {
                if (plugin != null && plugin.life >= 4) {
                    String path = PluginDirHelper.getSourceFilePath(plugin.packageName, plugin.version);
                    File file = new File(path);
                    if (!file.exists()) {
                        brokenPlugins.add(plugin.packageName);
                    }
                }
            }

            // Each deletion is logged as a warning, unlike removeBrokenPackages, which deletes
            // without logging.
            for (String pkg : brokenPlugins) {
                MiraLogger.warn("mira/ppm", "PluginPMBinder " + pkg + " is broken deleting...");
                deletePackage(pkg, 0);
            }
        }

        @Override
        public boolean resolve(Plugin plugin) {
            // The plugin must be non-null, because its package name is read for the log before
            // delegating.
            MiraLogger.info("mira/ppm", "PluginPMBinder resolve, " + plugin.packageName);
            return PluginPackageManager.getInstance().resolve(plugin);
        }

        @Override
        public PackageInfo getPackageInfo(String pkg, int flag) {
            // Pass-through: the flag is forwarded unchanged and the result returned as is; the
            // component and intent lookups below follow the same pattern.
            PackageInfo info = PluginPackageManager.getInstance().getPackageInfo(pkg, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder getPackageInfo, " + pkg + " = " + info);
            return info;
        }

        @Override
        public ApplicationInfo getApplicationInfo(String pkg, int flag) {
            ApplicationInfo info = PluginPackageManager.getInstance().getApplicationInfo(pkg, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder getApplicationInfo, " + pkg + " = " + info);
            return info;
        }

        @Override
        public ActivityInfo getActivityInfo(ComponentName component, int flag) {
            ActivityInfo info = PluginPackageManager.getInstance().getActivityInfo(component, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder getActivityInfo, " + component + " = " + info);
            return info;
        }

        @Override
        public ServiceInfo getServiceInfo(ComponentName component, int flag) {
            ServiceInfo info = PluginPackageManager.getInstance().getServiceInfo(component, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder getServiceInfo, " + component + " = " + info);
            return info;
        }

        @Override
        public ActivityInfo getReceiverInfo(ComponentName component, int flag) {
            ActivityInfo info = PluginPackageManager.getInstance().getReceiverInfo(component, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder getReceiverInfo, " + component + " = " + info);
            return info;
        }

        @Override
        public ProviderInfo getProviderInfo(ComponentName component, int flag) {
            ProviderInfo info = PluginPackageManager.getInstance().getProviderInfo(component, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder getProviderInfo, " + component + " = " + info);
            return info;
        }

        @Override
        public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flag) {
            // resolvedType is forwarded as given; the binder does no type resolution of its own.
            ResolveInfo info = PluginPackageManager.getInstance().resolveIntent(intent, resolvedType, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder resolveIntent, " + intent + " = " + info);
            return info;
        }

        @Override
        public ResolveInfo resolveService(Intent intent, String resolvedType, int flag) {
            ResolveInfo info = PluginPackageManager.getInstance().resolveService(intent, resolvedType, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder resolveService, " + intent + " = " + info);
            return info;
        }

        @Override
        public ProviderInfo resolveContentProvider(String auth, int flag) {
            ProviderInfo info = PluginPackageManager.getInstance().resolveContentProvider(auth, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder resolveContentProvider, " + auth + " = " + info);
            return info;
        }

        @Override
        public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flag) {
            // The list is returned as PluginPackageManager built it, with no copying or filtering
            // here.
            List<ResolveInfo> infos = PluginPackageManager.getInstance().queryIntentActivities(intent, resolvedType, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder queryIntentActivities, " + intent + " = " + infos);
            return infos;
        }

        @Override
        public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flag) {
            List<ResolveInfo> infos = PluginPackageManager.getInstance().queryIntentServices(intent, resolvedType, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder queryIntentServices, " + intent + " = " + infos);
            return infos;
        }

        @Override
        public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flag) {
            List<ResolveInfo> infos = PluginPackageManager.getInstance().queryIntentReceivers(intent, resolvedType, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder queryIntentReceivers, " + intent + " = " + infos);
            return infos;
        }

        @Override
        public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flag) {
            List<ResolveInfo> infos = PluginPackageManager.getInstance().queryIntentProviders(intent, resolvedType, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder queryIntentProviders, " + intent + " = " + infos);
            return infos;
        }

        @Override
        public List<ReceiverInfo> getReceivers(String pkg, int flag) {
            // Keyed by package name, while getProviders below takes an authority and a metaData
            // name.
            List<ReceiverInfo> infos = PluginPackageManager.getInstance().getReceivers(pkg, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder getReceivers, " + pkg + " = " + infos);
            return infos;
        }

        @Override
        public List<ProviderInfo> getProviders(String auth, String metaData, int flag) {
            List<ProviderInfo> infos = PluginPackageManager.getInstance().getProviders(auth, metaData, flag);
            MiraLogger.info("mira/ppm", "PluginPMBinder getProviders, " + auth + " = " + infos);
            return infos;
        }

        private void removeIfBroken(Plugin plugin) {
            // Unknown plugins and those below life 4 are left alone.
            if (plugin == null || plugin.life < 4) {
                return;
            }
            // The expected file depends on both package name and version, so an installed plugin
            // recorded at a version whose file is absent is deleted.
            String path = PluginDirHelper.getSourceFilePath(plugin.packageName, plugin.version);
            File f = new File(path);
            if (!f.exists()) {
                deletePackage(plugin.packageName, 0);
            }
        }

        /**
         * Same scan as checkBrokenPlugins, collecting names first and deleting afterwards, but
         * without the warning log.
         */
        private void removeBrokenPackages() {
            List<Plugin> plugins = PluginAttributeManager.getInstance().getAllPlugins();
            List<String> brokenPackages = new ArrayList<>();
            for (Plugin plugin : plugins) {
                if (plugin != null && plugin.life >= 4) {
                    String path = PluginDirHelper.getSourceFilePath(plugin.packageName, plugin.version);
                    File f = new File(path);
                    if (!f.exists()) {
                        brokenPackages.add(plugin.packageName);
                    }
                }
            }
            for (String pkg : brokenPackages) {
                deletePackage(pkg, 0);
            }
        }
    }
}
