/*
 * Client-side gateway to the plugin activity manager in the host process. It fetches a binder from
 * the package's .am.PAMP/call content URI through BinderProvider, wraps it as
 * IPluginActivityManager, and forwards stub selection and component lifecycle events to it. The
 * proxy is cached in static fields and rebuilt lazily after its binder dies. Every public method
 * catches all exceptions and logs them at debug level, including the NullPointerException raised
 * when no manager could be reached. The select methods then return null, and the notifications are
 * dropped.
 */
package com.bytedance.mira.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bytedance.mira.MiraManager;
import com.bytedance.mira.core.BinderProvider;
import com.bytedance.mira.log.MiraLogger;

public final class PluginActivityManager {
    /**
     * Serializes connection setup, so concurrent callers do not each open a connection.
     */
    private static final Object lock = new Object();
    private static String callUri;
    /**
     * The cached proxy counts only while connected is true. The death recipient clears connected
     * but leaves manager set, so obtainManager must discard the stale proxy.
     */
    private static volatile IPluginActivityManager manager;
    private static volatile boolean connected = false;

    /**
     * Returns the cached proxy while connected. Otherwise, under the lock, it tries connectToHost
     * up to four times, sleeping 200 ms before each retry. A host that never answers costs about
     * 600 ms plus four attempts and yields null. Threads that waited on the lock then find
     * connected set and reuse the first thread's proxy.
     */
    private static IPluginActivityManager obtainManager() {
        IPluginActivityManager result = connected ? manager : null;
        if (result == null) {
            synchronized (lock) {
                // Rechecked under the lock, because another thread may have reconnected in the
                // meantime.
                if (!connected) {
                    manager = null;
                }
                int count = 0;
                while (manager == null) {
                    if (count > 0) {
                        if (count > 3) {
                            MiraLogger.error("mira/pam", "PluginActivityManager connect host process failed.");
                            break;
                        }
                        // An interrupt only ends the current sleep. The loop keeps retrying, and
                        // the caught exception leaves the thread's interrupt status cleared.
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException pE) {
                            MiraLogger.debug("mira/pam", "PluginActivityManager connect host InterruptedException.", pE);
                        }
                        MiraLogger.info("mira/pam", "PluginActivityManager retry connect host process: " + count);
                    }
                    manager = connectToHost();
                    count++;
                }
                result = manager;
            }
        }
        return result;
    }

    /**
     * Returns null when the provider gives no live binder or linkToDeath fails. On success it sets
     * connected before handing out the proxy, so the obtainManager fast path can use it at once.
     */
    private static IPluginActivityManager connectToHost() {
        if (TextUtils.isEmpty(callUri)) {
            // Built on first use from the package name, then reused; TextUtils.isEmpty also treats
            // null as empty.
            callUri = String.format("content://%s.am.PAMP/call", MiraManager.getContext().getPackageName());
        }
        Uri uri = Uri.parse(callUri);
        IBinder binder = BinderProvider.getBinder(MiraManager.getContext(), uri);
        if (binder != null && binder.isBinderAlive()) {
            try {
                // When the host dies, this only clears the flag; the next obtainManager call then
                // reconnects.
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        connected = false;
                        MiraLogger.error("mira/pam", "PluginActivityManager generatePluginActivityManager binderDied.");
                    }
                }, 0);
            } catch (RemoteException e) {
                MiraLogger.debug("mira/pam", "PluginActivityManager generatePluginPackageManager failed.", e);
                return null;
            }
            connected = true;
            MiraLogger.info("mira/pam", "PluginActivityManager generatePluginActivityManager success.");
            return IPluginActivityManager.Stub.asInterface(binder);
        } else {
            return null;
        }
    }

    /**
     * Returns the stub chosen by the host, or null when the host is unreachable or the remote call
     * throws; the service and provider variants below behave the same way.
     */
    public static ActivityInfo selectStubActivity(ActivityInfo pInfo) {
        try {
            return obtainManager().selectStubActivity(pInfo);
        } catch (Exception pE) {
            MiraLogger.debug("mira/pam", "PluginActivityManager selectStubActivity failed.", pE);
            return null;
        }
    }

    public static ServiceInfo selectStubService(ServiceInfo pInfo) {
        try {
            return obtainManager().selectStubService(pInfo);
        } catch (Exception pE) {
            MiraLogger.debug("mira/pam", "PluginActivityManager selectStubService failed.", pE);
            return null;
        }
    }

    public static ProviderInfo selectStubProvider(ProviderInfo pInfo) {
        try {
            return obtainManager().selectStubProvider(pInfo);
        } catch (Exception pE) {
            MiraLogger.debug("mira/pam", "PluginActivityManager selectStubProvider failed.", pE);
            return null;
        }
    }

    /**
     * Notifications return nothing, and a failure is only logged, so callers cannot tell whether
     * the host received the event.
     */
    public static void applicationCreated(ApplicationInfo pHostAppInfo, String pHostInstruction, int pPid, IApplicationThread pIApplicationThread) {
        try {
            obtainManager().applicationCreated(pHostAppInfo, pHostInstruction, pPid, pIApplicationThread);
        } catch (Exception pE) {
            MiraLogger.debug("mira/pam", "PluginActivityManager applicationCreated failed.", pE);
        }
    }

    public static void activityCreated(ActivityInfo pHostActivityInfo, ActivityInfo pHostInstruction) {
        try {
            obtainManager().activityCreated(pHostActivityInfo, pHostInstruction);
        } catch (Exception pE) {
            MiraLogger.debug("mira/pam", "PluginActivityManager activityCreated failed.", pE);
        }
    }

    public static void activityOnNewIntent(ActivityInfo pHostActivityInfo, ActivityInfo pTargetActivityInfo, Intent pIntent) {
        try {
            obtainManager().activityOnNewIntent(pHostActivityInfo, pTargetActivityInfo, pIntent);
        } catch (Exception pE) {
            MiraLogger.debug("mira/pam", "PluginActivityManager activityOnNewIntent failed.", pE);
        }
    }

    public static void activityDestroy(ActivityInfo pHostActivityInfo, ActivityInfo pTargetActivityInfo) {
        try {
            obtainManager().activityDestroy(pHostActivityInfo, pTargetActivityInfo);
        } catch (Exception pE) {
            MiraLogger.debug("mira/pam", "PluginActivityManager activityDestroy failed.", pE);
        }
    }

    public static void serviceCreated(ServiceInfo pHostServiceInfo, ServiceInfo pTargetServiceInfo) {
        try {
            obtainManager().serviceCreated(pHostServiceInfo, pTargetServiceInfo);
        } catch (Exception pE) {
            MiraLogger.debug("mira/pam", "PluginActivityManager serviceCreated failed.", pE);
        }
    }

    public static void providerCreated(ProviderInfo pHostProviderInfo, ProviderInfo pTargetProviderInfo) {
        try {
            obtainManager().providerCreated(pHostProviderInfo, pTargetProviderInfo);
        } catch (Exception pE) {
            MiraLogger.debug("mira/pam", "PluginActivityManager providerCreated failed.", pE);
        }
    }
}
