// Stand-in for the socialbase downloader SDK (not served): a download listener that does nothing unless overridden.
package com.ss.android.socialbase.downloader.b;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class b implements w {
    @Override public void onPrepare(DownloadInfo entity) { }
    @Override public void onStart(DownloadInfo entity) { }
    @Override public void onProgress(DownloadInfo entity) { }
    @Override public void onSuccessed(DownloadInfo entity) { }
    @Override public void onFailed(DownloadInfo entity, BaseException e) { }
    @Override public void onCanceled(DownloadInfo entity) { }
    @Override public void onPause(DownloadInfo entity) { }
    @Override public void onRetry(DownloadInfo entity, BaseException e) { }
    @Override public void onRetryDelay(DownloadInfo entity, BaseException e) { }
    @Override public void onFirstStart(DownloadInfo entity) { }
    @Override public void onFirstSuccess(DownloadInfo entity) { }
}
