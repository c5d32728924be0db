// Stand-in for the feedbacker SDK (not served): binder interface of the app's info, used within one process here.
package com.bytedance.feedbackerlib.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteFeedbackCommonInfo extends IInterface {
    int getAid() throws RemoteException;

    String getDid() throws RemoteException;

    String getChannel() throws RemoteException;

    String getUpdateVersionCode() throws RemoteException;

    String getALogFilesDir() throws RemoteException;

    String getUserId() throws RemoteException;

    void notifyFeedbackClick() throws RemoteException;

    void notifyMediasUploadFailed() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteFeedbackCommonInfo {
        private static final String DESCRIPTOR = "com.bytedance.feedbackerlib.service.IRemoteFeedbackCommonInfo";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IRemoteFeedbackCommonInfo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process yields null in this stub, whereas an AIDL-generated
            // Stub wraps it in a proxy.
            return local instanceof IRemoteFeedbackCommonInfo ? (IRemoteFeedbackCommonInfo) local : null;
        }
    }
}
