// Stand-in for the socialbase downloader SDK (not served): the app downloader: h() the instance, a(request) starts it.
package com.ss.android.socialbase.appdownloader;

import com.ss.android.socialbase.downloader.downloader.DownloadEngine;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 h() {
        return INSTANCE;
    }

    public int a(d request) {
        String dir = request.dir != null ? request.dir : request.context.getCacheDir().getAbsolutePath();
        String name = request.name != null ? request.name : "download.apk";
        return DownloadEngine.start(request.url, null, name, dir, 0, request.listener);
    }
}
