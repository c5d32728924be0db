/*
 * Carries app identity values (aid, device id, update version code, channel, log directory, user
 * id) and two event notifications across processes, as a Binder stub that is also Parcelable. In
 * the process that owns the data, it wraps an IFeedbackCommonInfo and answers from it directly.
 * writeToParcel writes this object as a strong binder, so the receiving process rebuilds it
 * through CREATOR with only remoteInfo set, and each getter there becomes a Binder call back to
 * the owner. Getters fall back to -1 or null when neither source is set.
 */
package com.bytedance.feedbackerlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.bytedance.feedbackerlib.Feedbacker;
import com.bytedance.feedbackerlib.service.IRemoteFeedbackCommonInfo;
import com.bytedance.feedbackerlib.util.ThreadUtils2;

public class FeedbackCommonInfo extends IRemoteFeedbackCommonInfo.Stub implements Parcelable {
    /**
     * Set only by the local constructor; it is null in an instance rebuilt from a Parcel, which
     * makes every getter fall through to remoteInfo.
     */
    private final Feedbacker.IFeedbackCommonInfo feedbackInfo;
    /**
     * Both listeners are captured once at construction, so later return values of the wrapped
     * info's listener getters are never consulted.
     */
    private final Feedbacker.OnFeedbackClickListener clickListener;
    private final Feedbacker.OnMediasUploadFailedListener uploadFailedListener;

    /**
     * Proxy to the owning process's instance, set only by the Parcel constructor.
     */
    private final IRemoteFeedbackCommonInfo remoteInfo;

    /**
     * 构造个本进程的信息类，把方法调用代理给feedbackInfo。
     */
    public FeedbackCommonInfo(@NonNull Feedbacker.IFeedbackCommonInfo feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
        clickListener = feedbackInfo.getOnFeedbackClickListener();
        uploadFailedListener = feedbackInfo.getOnMediasUploadFailedListener();

        remoteInfo = null;
    }

    /**
     * 构造个另一个进程以序列化的方式的进行通信的实例
     */
    protected FeedbackCommonInfo(Parcel in) {
        // Reads the binder written by writeToParcel; asInterface yields a proxy when the binder
        // lives in another process, or the stub itself within the same process.
        this.remoteInfo = IRemoteFeedbackCommonInfo.Stub.asInterface(in.readStrongBinder());

        this.feedbackInfo = null;
        this.clickListener = null;
        this.uploadFailedListener = null;
    }

    @Override
    public int getAid() throws RemoteException {
        if (feedbackInfo != null) {
            return feedbackInfo.getAid();
        } else if (remoteInfo != null) {
            return remoteInfo.getAid();
        }

        // Reached only when neither feedbackInfo nor remoteInfo is set.
        return -1;
    }

    @Override
    public String getDid() throws RemoteException {
        if (feedbackInfo != null) {
            return feedbackInfo.getDid();
        } else if (remoteInfo != null) {
            return remoteInfo.getDid();
        }

        return null;
    }

    @Override
    public String getUpdateVersionCode() throws RemoteException {
        if (feedbackInfo != null) {
            return feedbackInfo.getUpdateVersionCode();
        } else if (remoteInfo != null) {
            return remoteInfo.getUpdateVersionCode();
        }

        return null;
    }

    @Override
    public String getChannel() throws RemoteException {
        if (feedbackInfo != null) {
            return feedbackInfo.getChannel();
        } else if (remoteInfo != null) {
            return remoteInfo.getChannel();
        }

        return null;
    }

    @Override
    public String getALogFilesDir() throws RemoteException {
        if (feedbackInfo != null) {
            return feedbackInfo.getALogFilesDir();
        } else if (remoteInfo != null) {
            return remoteInfo.getALogFilesDir();
        }

        return null;
    }

    @Override
    public String getUserId() throws RemoteException {
        if (feedbackInfo != null) {
            return feedbackInfo.getUserId();
        } else if (remoteInfo != null) {
            return remoteInfo.getUserId();
        }

        return null;
    }

    @Override
    public void notifyFeedbackClick() throws RemoteException {
        // A local listener is handed to ThreadUtils2.post rather than called directly; without
        // one, the event is forwarded over Binder, and a local instance whose info gave no
        // listener drops the event.
        if (clickListener != null) {
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    clickListener.onFeedbackClick();
                }
            });
        } else if (remoteInfo != null) {
            remoteInfo.notifyFeedbackClick();
        }
    }

    @Override
    public void notifyMediasUploadFailed() throws RemoteException {
        if (uploadFailedListener != null) {
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    uploadFailedListener.onMediasUploadFailed();
                }
            });
        } else if (remoteInfo != null) {
            remoteInfo.notifyMediasUploadFailed();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the binder identity is written, not the values, so the reader fetches each value
        // live on every call instead of holding a snapshot.
        dest.writeStrongBinder(this);
    }

    /**
     * Every parcel is turned into the remote-backed instance.
     */
    public static final Creator<FeedbackCommonInfo> CREATOR = new Creator<FeedbackCommonInfo>() {
        @Override
        public FeedbackCommonInfo createFromParcel(Parcel in) {
            return new FeedbackCommonInfo(in);
        }

        @Override
        public FeedbackCommonInfo[] newArray(int size) {
            return new FeedbackCommonInfo[size];
        }
    };
}
