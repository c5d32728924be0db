// Stand-in for the feedbacker SDK (not served): main-process service; everything runs in one process here, so init reports finished.
package com.bytedance.feedbackerlib.service;

import android.app.Activity;
import android.os.RemoteException;

import com.bytedance.feedbackerlib.util.OnLarkSSOInitFinishedListener;

public final class MainProcessService {
    public static void initLarkSso(Activity activity, OnLarkSSOInitFinishedListener listener) {
        try {
            listener.onInitFinished();
        } catch (RemoteException ignore) {
        }
    }
}
