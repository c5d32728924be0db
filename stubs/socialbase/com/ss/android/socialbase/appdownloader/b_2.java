// Stand-in for the app downloader SDK (not served): runs download requests: fetches the URL through the app's network stand-in
// (placeholder hosts reach the backend stand-in) into folder/name, reporting progress.
package com.ss.android.socialbase.appdownloader;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "app-downloader");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public static b_2 h() {
        return INSTANCE;
    }

    public void a(d request) {
        File file = new File(request.folder, request.name);
        DownloadInfo info = new DownloadInfo(request.url, file.getAbsolutePath());
        executor.execute(() -> {
            post(request, () -> request.listener.onStart(info));
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BackendAddress.map(request.url)).build()).execute()) {
                if (!r.isSuccessful() || r.body() == null) throw new IllegalStateException("HTTP " + r.code());
                long total = r.body().contentLength();
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();
                try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[16 * 1024];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        long d = done;
                        post(request, () -> {
                            info.setProgress(d, total > 0 ? total : d);
                            request.listener.onProgress(info);
                        });
                    }
                }
                post(request, () -> request.listener.onSuccessed(info));
            } catch (Exception e) {
                post(request, () -> request.listener.onFailed(info, new BaseException(e.getMessage(), e)));
            }
        });
    }

    private void post(d request, Runnable r) {
        if (request.listener != null) main.post(r);
    }
}
