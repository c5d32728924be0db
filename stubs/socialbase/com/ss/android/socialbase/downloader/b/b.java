// Stand-in for the app downloader SDK (not served): hears a download's start, progress, success and failure (on the main thread).
package com.ss.android.socialbase.downloader.b;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class b {
    public void onStart(DownloadInfo info) {}
    public void onProgress(DownloadInfo info) {}
    public void onSuccessed(DownloadInfo info) {}
    public void onFailed(DownloadInfo info, BaseException e) {}
}
