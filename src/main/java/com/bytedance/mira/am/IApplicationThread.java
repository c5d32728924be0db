/*
 * Binder interface that declares no calls of its own beyond asBinder;
 * PluginActivityManager.applicationCreated hands one to the host-side manager. Stub is the local
 * side and registers itself under the interface descriptor. asInterface returns that same object
 * within the process, and wraps a foreign binder in Proxy2.
 */
package com.bytedance.mira.am;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IApplicationThread extends IInterface {
    abstract class Stub extends Binder implements IApplicationThread {

        /**
         * The descriptor string must match the one in asInterface and onTransact, or local lookups
         * fail.
         */
        public Stub() {
            this.attachInterface(this, "com.bytedance.mira.am.IApplicationThread");
        }

        /**
         * A null binder gives null. A binder in the same process answers queryLocalInterface with
         * the Stub itself, so no proxy is made.
         */
        public static IApplicationThread asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.bytedance.mira.am.IApplicationThread");
            if (localInterface != null && localInterface instanceof IApplicationThread) {
                return (IApplicationThread) localInterface;
            } else {
                return new Proxy2(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the standard interface query is answered, with the descriptor; every other code
            // falls through to Binder's default handling.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.bytedance.mira.am.IApplicationThread");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Holds the remote binder only and sends no transactions.
         */
        private static class Proxy2 implements IApplicationThread {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
