/*
 * When invoked, fetches a response for the vid through VideoDataSource, turns it into a URL,
 * caches any non-empty result and reports success.
 */
package com.dallaren.android.mediaplayer.audio

import com.dallaren.android.mediaplayer.datasource.VideoDataSource
import com.dallaren.android.mediaplayer.request.UrlRequester

class VideoUrlFetchTask(
    private val vid: String,
    private val defaultVideo3: Boolean,
    private val requestCallback: UrlRequester,
    private val callback: VideoUrlCache.ResultCallback?
) : () -> Unit {

    override fun invoke() {
        val requestParams = LinkedHashMap<String, String>()
        val responseStr =
            VideoDataSource(vid).apiForFetcher(
                requestParams,
                1
            )
        // Only a non-empty URL is stored; the callback reports whether one was found.
        val url = responseStr?.let { result ->
            VidTransformUtils.transform(result, defaultVideo3, requestCallback)
        }
        if (!url.isNullOrEmpty()) {
            VideoUrlCache.cache[vid] = url
        }
        // Posted through VideoUrlCache.handler, so onResult runs on the main thread whichever
        // thread invoke ran on.
        VideoUrlCache.handler.post {
            callback?.onResult(!url.isNullOrEmpty())
        }
    }
}
