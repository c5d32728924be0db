// Stand-in for the common.utility SDK: the obfuscated weak handler d, calling back d.a.handleMsg.
package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class d extends Handler {
    public interface a {
        void handleMsg(Message msg);
    }

    private final WeakReference<a> ref;

    public d(a callback) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        a callback = ref.get();
        if (callback != null && msg != null) {
            callback.handleMsg(msg);
        }
    }
}
