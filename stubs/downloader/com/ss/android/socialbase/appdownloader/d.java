// Stand-in for the socialbase downloader SDK (not served): an app download request (url, file name, folder, listener).
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;

public class d {
    final Context context;
    final String url;
    String name;
    String dir;
    boolean showNotification;
    IDownloadListener listener;

    public d(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public d a(String name) { this.name = name; return this; }
    public d b(String dir) { this.dir = dir; return this; }
    public d a(boolean showNotification) { this.showNotification = showNotification; return this; }
    public d a(IDownloadListener listener) { this.listener = listener; return this; }
}
