/*
 * A hand-written binder interface for reporting SSO init results across processes. Stub receives
 * transactions and dispatches them to the implementing object's onInitFinished and onInitFailed.
 * Proxy2 marshals the same two calls into a remote binder, and asInterface chooses between the
 * local object and a proxy. Both sides rely on the same descriptor token and transaction codes, so
 * changing either on one side breaks the calls.
 */
package com.bytedance.feedbackerlib.util;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnLarkSSOInitFinishedListener extends IInterface {

  void onInitFinished() throws RemoteException;

  void onInitFailed(String msg) throws RemoteException;

  abstract class Stub extends Binder implements OnLarkSSOInitFinishedListener {
    /**
     * Proxy2 writes this as the interface token and onTransact checks it with enforceInterface, so
     * both processes must use this exact string.
     */
    private static final java.lang.String DESCRIPTOR = "com.bytedance.feedbackerlib.util.IOnLarkSSOInitFinishedListener";

    /**
     * These codes pair Proxy2's transact calls with the cases in onTransact, so both sides must
     * keep them in step.
     */
    static final int TRANSACTION_onInitFinished = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onInitFailed = IBinder.FIRST_CALL_TRANSACTION + 1;

    /**
     * Construct the stub at attach it to the interface.
     */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IOnLarkSSOInitFinishedListener interface,
     * generating a proxy if needed.
     */
    public static OnLarkSSOInitFinishedListener asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // In the process that owns the Stub, the local object is returned and calls are direct;
      // otherwise a proxy sends them through the binder.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof OnLarkSSOInitFinishedListener))) {
        return ((OnLarkSSOInitFinishedListener) iin);
      }
      return new Stub.Proxy2(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;

    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onInitFinished: {
          data.enforceInterface(DESCRIPTOR);
          this.onInitFinished();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onInitFailed: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onInitFailed(_arg0);
          reply.writeNoException();
          return true;
        }
      }
      // Unknown codes fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy2 implements OnLarkSSOInitFinishedListener {
      private IBinder binder;

      Proxy2(IBinder binder) {
        this.binder = binder;
      }

      @Override
      public IBinder asBinder() {
        return binder;
      }

      @Override
      public void onInitFinished() throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 make the call synchronous, so it waits for the reply, and readException
          // rethrows an exception reported by the other side. The parcels are recycled in finally
          // whatever happens.
          binder.transact(Stub.TRANSACTION_onInitFinished, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void onInitFailed(java.lang.String msg) throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(msg);
          binder.transact(Stub.TRANSACTION_onInitFailed, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

  }
}
