// Stand-in for the socialbase downloader SDK (not served): the downloader: a(config) starts it, b(context) makes a request, a(context).a(id, listener) drops a listener.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;

import java.util.List;

public final class f {
    private static final f INSTANCE = new f();
    private static g config;

    public static void a(g settings) {
        config = settings;
    }

    public static f a(Context context) {
        return INSTANCE;
    }

    public static Request b(Context context) {
        return new Request(context);
    }

    public void a(int id, IDownloadListener listener) {
        DownloadEngine.removeListener(id, listener);
    }

    /** one download request (obfuscated builder) */
    public static final class Request {
        private final Context context;
        private String url;
        private String name;
        private String savePath;
        private List<String> backupUrls;
        private int retryCount;
        private IDownloadListener listener;

        Request(Context context) {
            this.context = context;
        }

        public Request c(String url) { this.url = url; return this; }
        public Request a(String name) { this.name = name; return this; }
        public Request d(String savePath) { this.savePath = savePath; return this; }
        /**
         * force, backupRetryCount and needReuse are ignored in this stub, where each n() starts a
         * fresh download and retries backup urls with the main retry count, unlike the SDK's
         * request, which applies these settings.
         */
        public Request e(boolean force) { return this; }
        public Request a(int retryCount) { this.retryCount = retryCount; return this; }
        public Request b(IDownloadListener listener) { this.listener = listener; return this; }
        public Request b(List<String> backupUrls) { this.backupUrls = backupUrls; return this; }
        public Request b(int backupRetryCount) { return this; }
        public Request n(boolean needReuse) { return this; }

        /** starts the download; its id */
        public int n() {
            String dir = savePath != null ? savePath : context.getCacheDir().getAbsolutePath();
            String file = name != null ? name : Integer.toHexString(String.valueOf(url).hashCode());
            return DownloadEngine.start(url, backupUrls, file, dir, retryCount, listener);
        }
    }
}
