// Stand-in for the app downloader SDK (not served): a download request: URL, file name, folder, notification switch, listener.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.b.b;

public class d {
    final Context context;
    final String url;
    String name;
    String folder;
    boolean showNotification = true;
    b listener;

    public d(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public d a(String name) { this.name = name; return this; }
    public d b(String folder) { this.folder = folder; return this; }
    public d a(boolean showNotification) { this.showNotification = showNotification; return this; }
    public d a(b listener) { this.listener = listener; return this; }
}
