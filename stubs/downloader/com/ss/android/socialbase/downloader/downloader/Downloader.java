// Stand-in for the socialbase downloader SDK (not served): the downloader under its readable builder.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;

public final class Downloader {
    private final Context context;
    private String url;
    private String name;
    private String savePath;
    private int retryCount;
    private IDownloadListener listener;

    private Downloader(Context context) {
        this.context = context;
    }

    public static Downloader with(Context context) {
        return new Downloader(context);
    }

    public Downloader url(String url) { this.url = url; return this; }
    public Downloader name(String name) { this.name = name; return this; }
    public Downloader savePath(String savePath) { this.savePath = savePath; return this; }
    /**
     * The force flag is ignored in this stub, so each download() starts a fresh fetch, unlike the
     * SDK's builder, which applies the flag.
     */
    public Downloader force(boolean force) { return this; }
    public Downloader retryCount(int retryCount) { this.retryCount = retryCount; return this; }
    public Downloader mainThreadListener(IDownloadListener listener) { this.listener = listener; return this; }

    public int download() {
        String dir = savePath != null ? savePath : context.getCacheDir().getAbsolutePath();
        String file = name != null ? name : Integer.toHexString(String.valueOf(url).hashCode());
        return DownloadEngine.start(url, null, file, dir, retryCount, listener);
    }
}
