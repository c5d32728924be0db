/*
 * A Parcelable listener that carries an SSO init callback between processes. When built around a
 * local listener, it runs each call on the main thread. writeToParcel writes the wrapper itself as
 * a binder, so a wrapper read back from a parcel holds a proxy and forwards each call to the
 * original. There onTransact lands in the local branch.
 */
package com.bytedance.feedbackerlib.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class OnLarkSSOInitFinishedListenerWrapper extends OnLarkSSOInitFinishedListener.Stub implements Parcelable {

  /**
   * Exactly one of remote and local is set, and the constructor that was used decides which.
   */
  private final OnLarkSSOInitFinishedListener remote;
  private final OnLarkSSOInitFinishedListener local;

  public static final Creator<OnLarkSSOInitFinishedListenerWrapper> CREATOR = new Creator<OnLarkSSOInitFinishedListenerWrapper>() {
    @Override
    public OnLarkSSOInitFinishedListenerWrapper createFromParcel(Parcel source) {
      return new OnLarkSSOInitFinishedListenerWrapper(source);
    }

    @Override
    public OnLarkSSOInitFinishedListenerWrapper[] newArray(int size) {
      return new OnLarkSSOInitFinishedListenerWrapper[size];
    }
  };

  public OnLarkSSOInitFinishedListenerWrapper(Parcel source) {
    // In the same process asInterface returns the original wrapper itself, so remote then points
    // straight at it.
    this.remote = OnLarkSSOInitFinishedListener.Stub.asInterface(source.readStrongBinder());
    this.local = null;
  }

  public OnLarkSSOInitFinishedListenerWrapper(OnLarkSSOInitFinishedListener local) {
    this.local = local;
    this.remote = null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStrongBinder(this);
  }


  @Override
  public void onInitFinished() throws RemoteException {
    if (remote != null) {  // remote
      remote.onInitFinished();
    } else if (local != null) {   // local
      // Exceptions from the local listener are swallowed on the main thread and never reach the
      // binder caller.
      ThreadUtils2.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          try {
            local.onInitFinished();
          } catch (Throwable e) {
          }
        }
      });
    }
  }

  @Override
  public void onInitFailed(final String msg) throws RemoteException {
    if (remote != null) { // remote
      remote.onInitFailed(msg);
    } else if (local != null) {  // local
      ThreadUtils2.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          try {
            local.onInitFailed(msg);
          } catch (Throwable e) {
          }
        }
      });
    }
  }
}
