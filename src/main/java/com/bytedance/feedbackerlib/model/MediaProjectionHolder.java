/*
 * Process-wide, lazily created singleton that obtains and caches a MediaProjection for screen
 * capture. requestProjection returns the cached projection at once when there is one. Otherwise it
 * starts FloatWindowService, and once that service reports it has started, it launches
 * TranslucentOnePixelActivity to get the consent result. It then turns that result into a
 * projection, caches it and delivers it to the callback, while the caller gets null in the
 * meantime.
 */
package com.bytedance.feedbackerlib.model;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bytedance.feedbackerlib.activity.TranslucentOnePixelActivity;
import com.bytedance.feedbackerlib.service.FloatWindowService;

public class MediaProjectionHolder {
    public interface ProjectionCallback {
        void onProjectionReady(MediaProjection projection);
    }

    /**
     * volatile so that double-checked locking publishes a fully constructed instance to other
     * threads.
     */
    private static volatile MediaProjectionHolder instance;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static MediaProjectionHolder getInstance(@NonNull Context context) {
        // Only the first call's context is used; later calls ignore their argument.
        if (instance == null) {
            synchronized (MediaProjectionHolder.class) {
                if (instance == null) {
                    instance = new MediaProjectionHolder(context);
                }
            }
        }

        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private MediaProjectionHolder(@NonNull Context context) {
        // The application context is kept so the singleton holds no reference to the caller's
        // Activity or Service.
        this.context = context.getApplicationContext();
        this.projectionManager = (MediaProjectionManager) this.context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    private Context context;
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;

    /**
     * A non-null return means a cached projection and the callback is not called; a null return
     * means the callback will get the result later, null if there is no consent data or creation
     * failed.
     */
    public MediaProjection requestProjection(final ProjectionCallback callback) {
        MediaProjection r = mediaProjection;
        if (r != null) {
            return r;
        }
        FloatWindowService.start(context, new FloatWindowService.OnStartedCallback() {
            @Override
            public void onStarted() {
                TranslucentOnePixelActivity.start(context, new TranslucentOnePixelActivity.OnResultCallback() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public void onResult(int resultCode, @Nullable Intent data) {
                        // Without result data nothing is cached, so a later request runs the whole
                        // service and activity flow again.
                        if (data == null) {
                            if (callback != null) {
                                callback.onProjectionReady(null);
                            }
                            return;
                        }
                        // Re-checked under the lock so concurrent results create at most one
                        // projection; later results reuse the first.
                        if (mediaProjection == null) {
                            synchronized (MediaProjectionHolder.this) {
                                if (mediaProjection == null) {
                                    try {
                                        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                                    } catch (Throwable e) {
                                        // Any failure leaves the cache empty, and the callback
                                        // below then receives null.
                                        mediaProjection = null;
                                    }
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onProjectionReady(mediaProjection);
                        }
                    }
                });
            }
        });
        return null;
    }
}
