/*
 * Overrides eleven callbacks of w with empty bodies, so a listener can override only the events it
 * needs.
 */
package com.melbelor.android.edu.resourcemanager.downloader

import com.ss.android.socialbase.downloader.b.w
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo

/**
 * ResourceTask.preload overrides only onStart, onProgress, onSuccessed and onFailed, so cancel,
 * pause and retry events never reach its PreloadCallback.
 */
open class DownloadListenerAdapter : w {
    override fun onPrepare(entity: DownloadInfo?) {

    }

    override fun onStart(entity: DownloadInfo?) {

    }

    override fun onProgress(entity: DownloadInfo?) {

    }

    override fun onSuccessed(entity: DownloadInfo?) {

    }

    override fun onFailed(entity: DownloadInfo?, e: BaseException?) {

    }

    override fun onCanceled(entity: DownloadInfo?) {

    }

    override fun onPause(entity: DownloadInfo?) {

    }

    override fun onRetry(entity: DownloadInfo?, e: BaseException?) {

    }

    override fun onRetryDelay(entity: DownloadInfo?, e: BaseException?) {

    }

    override fun onFirstStart(entity: DownloadInfo?) {

    }

    override fun onFirstSuccess(entity: DownloadInfo?) {

    }
}
