// Stand-in for the socialbase downloader SDK (not served): runs downloads with OkHttp (main url, then backups, with retries) (placeholder hosts reach the backend stand-in) into the given folder and reports to the listeners on the main looper.
package com.ss.android.socialbase.downloader.downloader;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadEngine {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger IDS = new AtomicInteger(1);
    private static final Map<Integer, List<IDownloadListener>> listeners = new ConcurrentHashMap<>();

    /**
     * This stub never posts onPause, onCanceled or onRetryDelay, since it has no pause, cancel or
     * delayed retry, so a listener only hears prepare, start, progress, success, failure and
     * retry, unlike the SDK, whose listeners also receive those three events.
     */
    public static int start(final String url, final List<String> backupUrls, final String name, final String savePath,
                            final int retryCount, IDownloadListener listener) {
        final int id = IDS.getAndIncrement();
        final List<IDownloadListener> list = new CopyOnWriteArrayList<>();
        if (listener != null) {
            list.add(listener);
        }
        listeners.put(id, list);
        final DownloadInfo info = new DownloadInfo(id, url, name, savePath);
        post(list, info, null, 0);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                List<String> urls = new ArrayList<>();
                urls.add(url);
                if (backupUrls != null) {
                    urls.addAll(backupUrls);
                }
                BaseException last = null;
                for (String u : urls) {
                    for (int attempt = 0; attempt <= Math.max(0, retryCount); attempt++) {
                        if (attempt > 0) {
                            post(list, info, last, 5);
                        }
                        try {
                            fetch(u, info, list);
                            post(list, info, null, 3);
                            listeners.remove(id);
                            return;
                        } catch (Exception e) {
                            last = e instanceof BaseException ? (BaseException) e : new BaseException(1000, e);
                        }
                    }
                }
                post(list, info, last, 4);
                listeners.remove(id);
            }
        });
        return id;
    }

    private static void fetch(String url, DownloadInfo info, List<IDownloadListener> list) throws Exception {
        if (url == null || url.isEmpty()) {
            throw new BaseException(1001, "no url");
        }
        File dir = new File(info.getSavePath());
        dir.mkdirs();
        File target = new File(info.getTargetFilePath());
        File part = new File(info.getTargetFilePath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress.map(url)).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new BaseException(response.code(), "HTTP " + response.code() + " for " + url);
            }
            long total = response.body().contentLength();
            info.setBytes(0, total);
            post(list, info, null, 1);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16384];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    info.setBytes(done, total > 0 ? total : done);
                    post(list, info, null, 2);
                }
                info.setBytes(done, done);
            }
        }
        if (target.exists()) {
            target.delete();
        }
        if (!part.renameTo(target)) {
            throw new BaseException(1002, "cannot write " + target);
        }
    }

    /** 0 prepare, 1 start, 2 progress, 3 success, 4 failed, 5 retry */
    private static void post(final List<IDownloadListener> list, final DownloadInfo info, final BaseException e, final int what) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (IDownloadListener l : list) {
                    switch (what) {
                        case 0: l.onPrepare(info); break;
                        case 1: l.onFirstStart(info); l.onStart(info); break;
                        case 2: l.onProgress(info); break;
                        case 3: l.onSuccessed(info); l.onFirstSuccess(info); break;
                        case 4: l.onFailed(info, e); break;
                        default: l.onRetry(info, e); break;
                    }
                }
            }
        });
    }

    public static void removeListener(int id, IDownloadListener listener) {
        List<IDownloadListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }
}
