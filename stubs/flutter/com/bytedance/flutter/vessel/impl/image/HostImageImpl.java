// Stand-in for the Flutter vessel container SDK (not served): image service: fetches the image with OkHttp and decodes it, reporting on the main thread.
package com.bytedance.flutter.vessel.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.flutter.vessel.component.image.LoadCallback;
import com.bytedance.flutter.vessel.host.api.IHostImageService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HostImageImpl implements IHostImageService {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public HostImageImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load(final String url, int needWidth, int needHeight, float scale, final LoadCallback callback, String from) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (Response response = CLIENT.newCall(new Request.Builder().url(com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress.map(url)).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        byte[] bytes = response.body().bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (Exception ignore) {
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onLoadSuccess(url, result);
                        } else {
                            callback.onLoadFail(url);
                        }
                    }
                });
            }
        }, "vessel-image").start();
    }

    @Override
    public void release(String key) {
    }
}
