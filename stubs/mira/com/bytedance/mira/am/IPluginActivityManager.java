// Stand-in for the mira plugin framework (not served): the binder interface of the plugin activity manager (in-process only).
package com.bytedance.mira.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPluginActivityManager extends IInterface {
    ActivityInfo selectStubActivity(ActivityInfo info) throws RemoteException;
    ServiceInfo selectStubService(ServiceInfo info) throws RemoteException;
    ProviderInfo selectStubProvider(ProviderInfo info) throws RemoteException;
    void applicationCreated(ApplicationInfo hostAppInfo, String hostInstruction, int pid, IApplicationThread thread) throws RemoteException;
    void activityCreated(ActivityInfo hostActivityInfo, ActivityInfo hostInstruction) throws RemoteException;
    void activityOnNewIntent(ActivityInfo hostActivityInfo, ActivityInfo targetActivityInfo, Intent intent) throws RemoteException;
    void activityDestroy(ActivityInfo hostActivityInfo, ActivityInfo targetActivityInfo) throws RemoteException;
    void serviceCreated(ServiceInfo hostServiceInfo, ServiceInfo targetServiceInfo) throws RemoteException;
    void providerCreated(ProviderInfo hostProviderInfo, ProviderInfo targetProviderInfo) throws RemoteException;

    abstract class Stub extends Binder implements IPluginActivityManager {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IPluginActivityManager asInterface(IBinder binder) {
            // A binder from another process gives null here, whereas a generated AIDL Stub would
            // wrap it in a proxy that forwards each call.
            return binder instanceof IPluginActivityManager ? (IPluginActivityManager) binder : null;
        }
    }
}
