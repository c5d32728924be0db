// Stand-in for the socialbase downloader SDK (not served): what a download reports.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadListener {
    void onPrepare(DownloadInfo entity);

    void onStart(DownloadInfo entity);

    void onProgress(DownloadInfo entity);

    void onSuccessed(DownloadInfo entity);

    void onFailed(DownloadInfo entity, BaseException e);

    void onCanceled(DownloadInfo entity);

    void onPause(DownloadInfo entity);

    void onRetry(DownloadInfo entity, BaseException e);

    void onRetryDelay(DownloadInfo entity, BaseException e);

    void onFirstStart(DownloadInfo entity);

    void onFirstSuccess(DownloadInfo entity);
}
