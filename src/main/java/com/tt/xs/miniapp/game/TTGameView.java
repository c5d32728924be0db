/*
 * Concrete game view on the Helium runtime. It forwards soft-keyboard text to the JS core,
 * captures screenshots of the rendered game on the runtime's handler thread, re-applies immersive
 * mode when a dialog closes, and refreshes screen info on size changes. getSnapshot blocks its
 * caller until the posted capture stores its result under snapshotLock and wakes it. The view's
 * own width and height are the display size it reports.
 */
package com.tt.xs.miniapp.game;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.helium.HeliumApp;
import com.tt.xs.miniapp.util.DisplayInfo;
import com.tt.xs.miniapp.util.ImmersiveUtil;
import com.tt.xs.miniapp.util.ScreenUtil;
import com.tt.xs.miniapp.view.SizeDetectFrameLayout;
import com.tt.xs.miniapp.view.keyboard.KeyboardInputView;
import com.tt.xs.miniapp.view.keyboard.KeyboardLayout;
import com.tt.xs.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class TTGameView extends BaseTTGameView implements DialogInterface.OnDismissListener, DisplayInfo.Source, SizeDetectFrameLayout.OnSizeChangeListener {

    private HeliumApp heliumApp;
    /**
     * True while a capture task is queued, so callers that arrive meanwhile wait for that capture
     * instead of posting another.
     */
    private boolean snapshotPending;
    /**
     * Once non-null, it is returned to every later caller without a new capture. A null result
     * from a failed capture lets the next call try again.
     */
    private Bitmap snapshot;
    private Object snapshotLock = new Object();
    private KeyboardInputView keyboardInput;
    private KeyboardLayout keyboardLayout;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @NonNull
    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes are forwarded only while the keyboard is shown.
                if (!keyboardLayout.isKeyboardShown()) {
                    return;
                }
                JSONObject paramJson = new JSONObject();
                try {
                    paramJson.put("value", keyboardInput.editText.getText());
                } catch (JSONException e) {
                    AppBrandLogger.stacktrace(Log.ERROR, "tma_XSGameView", e.getStackTrace());
                }
                miniAppContext.getJsBridge().sendMsgToJsCore("onKeyboardInput", paramJson.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // empty
            }
        };
    }

    /**
     * 截屏的时候加锁，截屏任务投递到渲染线程并等待结果
     */
    @WorkerThread
    public Bitmap getSnapshot() {
        // With no runtime handler there is no thread to run the capture on, so null is returned at
        // once.
        if (null == heliumApp.handler) {
            return null;
        }
        synchronized (snapshotLock) {
            if (snapshot != null) {
                return snapshot;
            }
            // 确保只截屏一次
            if (!snapshotPending) {
                snapshotPending = true;
                heliumApp.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap result = null;
                        try {
                            // The screenshot mode follows the API level: 0 from Android 8.0, 1
                            // from 6.0, and 2 below that.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                result = heliumApp.screenshot(0); // Android 8.0 or later.
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                result = heliumApp.screenshot(1); // Android 6.0 or later.
                            } else {
                                result = heliumApp.screenshot(2);
                            }
                        } catch (Throwable e) {
                            AppBrandLogger.e("tma_XSGameView", "getSnapshot", e);
                        }
                        synchronized (snapshotLock) {
                            snapshot = result;
                            snapshotPending = false;
                            snapshotLock.notifyAll();
                        }
                    }
                });
            }
            try {
                // wait releases snapshotLock so the render task can take it. If this is called on
                // the runtime handler's own thread, the posted task cannot run while this thread
                // waits.
                snapshotLock.wait();
            } catch (InterruptedException e) {
                AppBrandLogger.e("tma_XSGameView", "getSnapshot", e);
            }
            // May be null when the capture failed or the wait was interrupted.
            return snapshot;
        }
    }

    @Override
    public int getDisplayWidth() {
        return getWidth();
    }

    @Override
    public int getDisplayHeight() {
        return getHeight();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Re-applies immersive mode to the current activity whenever a dialog this view listens to
        // is dismissed.
        ImmersiveUtil.apply(getActivity());
    }

    @Override
    public void onSizeChange(int status, int oldStatus) {
        // The status values are ignored; screen info is recomputed from the context and the
        // current activity.
        ScreenUtil.updateScreen(miniAppContext, getActivity());
    }

    @Override
    public String getCurrentPage() {
        return null;
    }
}
